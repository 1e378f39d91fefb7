package in.ac.lorretix.cfilt.common.crosslinkH;

import in.ac.lorretix.cfilt.common.config.GlobalConstants;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class CrossLinkInfoCreator {

	public static Vector<String> errMsgs = new Vector<String>();
	
	public String getCrossLinkedWord(String srcWord, String synsetID, String srcPivotIndex, String srcLang,
			String tgtLang, String parentPath) throws MultilingualDictException, IOException {
	
		if(srcLang.toUpperCase().equals(Language.TAMIL.toString()) && tgtLang.toUpperCase().equals(Language.MALAYALAM.toString())){
			String pivot=null;
			KeyRandomAccess sFile = new KeyRandomAccess(parentPath + File.separator +tgtLang.toLowerCase() +
					"-CLTemp.txt", "r");
			// Key "#0" finds the synset's first row. Later rows are read in order for as long as
			// they start with synsetID.
			long fptr = sFile.getFilePointerAT(synsetID + "#" + 0);
			if (fptr < 0.0) {
				sFile.close();
				return null;
			}
			sFile.seekFilePointer(fptr);
			
			String strLine = null;
			String[] strLineData;
			String crossLinkedWord=null;
			
			if((strLine=sFile.readWordLine())!=null && strLine.startsWith(synsetID)){
				strLineData = strLine.split("\\s+");
				// A row must have exactly four whitespace-separated fields: field 1 is the linked
				// word and field 3 is the pivot index it is tied to.
				if (strLineData.length != 4) {
					sFile.close();
					// Everything from the first '#' onward is dropped from the logged line.
					printErrMsg("Error: Language:" + tgtLang + "	Invalid data:"
							+ strLine.replaceAll("#.*", ""));
					return null;
				}
				crossLinkedWord=strLineData[1];
				// The first row's pivot field decides the pivot language. Anything other than
				// Hindi or Tamil makes the data invalid.
				if(strLineData[3].toUpperCase().startsWith(Language.HINDI.toString())){pivot=Language.HINDI.toString();}
				else if(strLineData[3].toUpperCase().startsWith(Language.TAMIL.toString())){
					pivot=Language.TAMIL.toString();
					// This overwrites the caller's srcPivotIndex with the pivot name plus
					// srcWord's 1-based position in its Tamil synset (the third word gives pivot +
					// "3"), so all later matching in this branch uses that value.
					srcPivotIndex=pivot+getsrcWordIndex(parentPath,srcWord,synsetID,srcLang);
				}
				else{
					sFile.close();
					throw new MultilingualDictException("Error: Language:" + tgtLang + "	Invalid data:"
							+ strLine.replaceAll("#.*", ""));
				}
				

				if(strLineData[3].equals(srcPivotIndex)){
					sFile.close();
					return crossLinkedWord;
				}
			}
			int i=0;
			while((strLine=sFile.readWordLine())!=null && strLine.startsWith(synsetID)){
				strLineData = strLine.split("\\s+");
				if (strLineData.length != 4) {
					sFile.close();
					printErrMsg("Error: Language:" + tgtLang + "	Invalid data:"
							+ strLine.replaceAll("#.*", ""));
					return null;
				}
				if(strLineData[3].equals(srcPivotIndex)){
					crossLinkedWord=strLineData[1];
					sFile.close();
					return crossLinkedWord;
				}	
				i++;
			}		
			sFile.close();
			// If no row matches, this returns the word from the synset's first row, or null if
			// that row was never read.
			return crossLinkedWord;
		}
		else if(srcLang.toUpperCase().equals(Language.MALAYALAM.toString()) && tgtLang.toUpperCase().equals(Language.TAMIL.toString())){
			if(srcPivotIndex.toUpperCase().startsWith(Language.TAMIL.toString())){
				// strip the language prefix to get the 1-based word position
				int index = Integer.parseInt(srcPivotIndex.replaceAll("\\D", ""));
				try {
					// Converts the 1-based position to the 0-based index that getWordFromSynset
					// expects.
					return getWordFromSynset(synsetID,index-1,tgtLang,parentPath);
				}
				catch(MultilingualDictException m) {
					// An out-of-range position is reported with the synset and source word.
					throw new MultilingualDictException("Invalid cross link info for synsetID: " + synsetID + ", word: " + srcWord);
				}
			}
			else if(srcPivotIndex.toUpperCase().startsWith(Language.HINDI.toString())){
				KeyRandomAccess sFile = new KeyRandomAccess(parentPath + File.separator +tgtLang.toLowerCase() +
						"-CLTemp.txt", "r");
				long fptr = sFile.getFilePointerAT(synsetID + "#" + 0);
				if (fptr < 0.0) {
					sFile.close();
					return null;
				}
				sFile.seekFilePointer(fptr);
				
				String strLine = null;
				String[] strLineData;
				String crossLinkedWord=null;
				
				if((strLine=sFile.readWordLine())!=null && strLine.startsWith(synsetID)){
					strLineData = strLine.split("\\s+");
					if (strLineData.length != 4) {
						sFile.close();
						printErrMsg("Error: Language:" + tgtLang + "	Invalid data:"
								+ strLine.replaceAll("#.*", ""));
						return null;
					}
					crossLinkedWord=strLineData[1];
					if(strLineData[3].equals(srcPivotIndex)){
						sFile.close();
						return crossLinkedWord;
					}
				}
				int i=0;
				while((strLine=sFile.readWordLine())!=null && strLine.startsWith(synsetID)){
					strLineData = strLine.split("\\s+");
					if (strLineData.length != 4) {
						sFile.close();
						printErrMsg("Error: Language:" + tgtLang + "	Invalid data:"
								+ strLine.replaceAll("#.*", ""));
						return null;
					}
					if(strLineData[3].equals(srcPivotIndex)){
						crossLinkedWord=strLineData[1];
						sFile.close();
						return crossLinkedWord;
					}	
					i++;
				}
				sFile.close();
				return crossLinkedWord;
			}
		}
		// All other language pairs come here, as does Malayalam to Tamil with a pivot index that
		// is neither Tamil nor Hindi.
		KeyRandomAccess sFile = new KeyRandomAccess(parentPath + File.separator +tgtLang.toLowerCase() +
				"-CLTemp.txt", "r");
		long fptr = sFile.getFilePointerAT(synsetID + "#" + 0);
		if (fptr < 0.0) {
			sFile.close();
			return null;
		}
		sFile.seekFilePointer(fptr);
		
		String strLine = null;
		String[] strLineData;
		String crossLinkedWord=null;
		
		if((strLine=sFile.readWordLine())!=null && strLine.startsWith(synsetID)){
			strLineData = strLine.split("\\s+");
			if (strLineData.length != 4) {
				sFile.close();
				printErrMsg("Error: Language:" + tgtLang + "	Invalid data:"
						+ strLine.replaceAll("#.*", ""));
				return null;
			}
			crossLinkedWord=strLineData[1];
			if(strLineData[3].equals(srcPivotIndex)){
				sFile.close();
				return crossLinkedWord;
			}
		}
		int i=0;
		while((strLine=sFile.readWordLine())!=null && strLine.startsWith(synsetID)){
			strLineData = strLine.split("\\s+");
			if (strLineData.length != 4) {
				sFile.close();
				printErrMsg("Error: Language:" + tgtLang + "	Invalid data:"
						+ strLine.replaceAll("#.*", ""));
				return null;
			}
			if(strLineData[3].equals(srcPivotIndex)){
				crossLinkedWord=strLineData[1];
				sFile.close();
				return crossLinkedWord;
			}	
			i++;
		}
		sFile.close();	
		return crossLinkedWord;
	}
	
	/**
	 * The data files are tried in order, and the first one holding the synset decides the result.
	 * Returns null if no file has it. Throws if the index is outside the word list.
	 */
	private String getWordFromSynset(String synsetID, int index, String tgtLang, String parentPath)
			throws MultilingualDictException {
		
		for (int i = 0; i < GlobalConstants.DATA_FILES.length; i++) {
			SynsetRandomAccess synsetFile = new SynsetRandomAccess(parentPath + File.separator +
					tgtLang.toLowerCase() + File.separator +
					GlobalConstants.DATA_FILES[i], "r");
			DSFRecord dsfr = synsetFile.getRecord(synsetID, false);
			if (dsfr != null) {
				Vector<String> vwords = dsfr.getWords();
				synsetFile.close();

				if (index > -1 && index < vwords.size()) {
					return vwords.get(index);
				}else{
					throw new MultilingualDictException();
				}
			}
			synsetFile.close();
		}

		return null;
		
	}
	/**
	 * Returns srcWord's 1-based position in the synset, or -1 if the word or the synset is absent.
	 */
	private int getsrcWordIndex(String parentPath, String srcWord, String synsetID, String srcLang) throws MultilingualDictException {
		for (int i = 0; i < GlobalConstants.DATA_FILES.length; i++) {
			SynsetRandomAccess synsetFile = new SynsetRandomAccess(parentPath + File.separator +
					srcLang.toLowerCase() + File.separator +
					GlobalConstants.DATA_FILES[i], "r");
			DSFRecord dsfr = synsetFile.getRecord(synsetID, false);
			if (dsfr != null) {
				Vector<String> vwords = dsfr.getWords();
				for(int j=0;j<vwords.size();j++){
					if(vwords.get(j).equals(srcWord)){
						synsetFile.close();
						return j+1;
					}
				}
				synsetFile.close();
				return -1;
				
			}
			synsetFile.close();
		}
		return -1;
	}
	/**
	 * errMsgs is static, so each distinct message is printed only once across all instances.
	 */
	private void printErrMsg(String s){
		if(!errMsgs.contains(s)){
			errMsgs.add(s);
			System.out.println(s);
		}
	}
}
