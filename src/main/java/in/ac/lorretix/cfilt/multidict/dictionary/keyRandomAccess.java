/*
 * Finds a line in a text file by its first whitespace-separated field, assuming lines are sorted
 * by that field. getFilePointerAT bisects by byte offset, realigning each probe to a line start,
 * then scans linearly between the final bounds; getLineAT reuses it and rereads the line at the
 * returned offset. Both lock on the file object and move its shared file pointer, so callers of
 * getFile must reposition it themselves. main looks up a key and prints matching second fields
 * from the lines that follow.
 */
package in.ac.lorretix.cfilt.multidict.dictionary;

import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class keyRandomAccess {
	
	private RandomAccessFile file = null;
	private String fileName = null;
	
	/**
	 * @throws MultilingualDictException if the file cannot be opened
	 */
	public keyRandomAccess(String fileName, String mode) throws MultilingualDictException{
		try {
			this.file = new RandomAccessFile(fileName, mode);			
		} catch (FileNotFoundException e) {
			throw new MultilingualDictException(e);
		}
		this.fileName = fileName;
	}
	
	/**
	 * Binary search over the sorted file for the line whose first
	 * whitespace-separated field equals the key.
	 *
	 * @return the file offset of the matching line, or -1 if none is found
	 * @throws MultilingualDictException
	 */
	public long getFilePointerAT(String key) throws MultilingualDictException {
		
		synchronized(file) {
			try{
				if(file == null || file.length() == 0)
					return -1;
				
				long start = 0;
				long stop = file.length();
				long offset = start;
				String curLine = null;
				while(true) {
					long midpoint = (start + stop)/2;
					
					// A midpoint usually lands inside a line, so the rest of it is skipped to
					// compare from a line start: with start 0 and stop 100, seek 50 and land at,
					// say, 63.
					file.seek(midpoint);
					file.readLine(); //go to the beginning of next line
					offset = file.getFilePointer();
					
					// Once the next line start reaches stop, bisection cannot narrow further.
					if(stop == offset) { 
						break;
					}
					
					curLine = readWordLine();
					
					// compareTo orders by UTF-16 code units, so the file must be sorted the same
					// way; "10" sorts before "9".
					int compare = (curLine.split("\\s+")[0]).compareTo(key);
					if(compare == 0) {
						return offset; 
					} else if(compare > 0) {
						stop = offset;
					} else {
						// start becomes the probed line's start, so that line is read again by the
						// linear scan.
						start = offset;
					}
				}
				
				//transform it into a linear search in part if key is not found during binary
				if(stop == offset) {
					// The scan from start covers lines bisection never compared, such as the one
					// at offset 0, which every probe skips past.
					file.seek(start);
					offset = file.getFilePointer();
					while(offset != stop) {
						curLine = readWordLine();
						String[] fields = curLine.split("\\s+");
						if(fields[0].equals(key)) {
							return offset;
						}
						offset = file.getFilePointer();
					}
					return -1;
				}
				
			} catch (IOException ex) {
				throw new MultilingualDictException(ex);
			}
				
			return -1;
		}
	}

	/**
	 * @return the line whose first whitespace-separated field equals the key, decoded as UTF-8,
	 *         or null if none is found
	 */
	public String getLineAT(String key) throws MultilingualDictException {
		synchronized(file) {
			// The monitor is reentrant, so the lookup and reread run without another thread moving
			// the pointer in between.
			long offset = getFilePointerAT(key);
			if(offset < 0)
				return null;
			try {
				file.seek(offset);
				return readWordLine();
			} catch (IOException e) {
				throw new MultilingualDictException(e);
			}
		}
	}

    private String readWordLine() throws IOException
    {
        
    	Vector<Byte> vBytes = new Vector<Byte>();
        try {
			byte b;

			// readByte throws EOFException at end of file instead of returning -1; it is caught so
			// a last line without a newline is still returned, and the bytes are decoded together
			// so multibyte UTF-8 characters survive.
			while ((b = file.readByte()) != -1 && b != '\n' ) {
				vBytes.add(new Byte(b));
			}
		} catch (EOFException e) { }
		
		byte[] arrBytes = new byte[vBytes.size()];
		 for (int i = 0; i < vBytes.size(); i++) {
			 arrBytes[i] = vBytes.elementAt(i);
		 }
		
		return new String(arrBytes, "UTF-8");
    }
    
    
    public void close() throws MultilingualDictException{
    	try {
			if(file !=null)
				file.close();
		} catch (IOException e) {
			throw new MultilingualDictException(e);
		}
    }

	public RandomAccessFile getFile() {
		return file;
	}
	
	public static void main(String args[]) throws MultilingualDictException, IOException {
		
		keyRandomAccess kra = new keyRandomAccess("C:/Users/user/Desktop/cross-linkedLex/systemDict/mar-CLTemp.txt", "r");
		String synsetID = "22528";
		String htgtWord = "HIN1";
		long fptr = kra.getFilePointerAT(synsetID+"0");
		RandomAccessFile file = kra.getFile();
		file.seek(fptr);
		String strLine, crossLinkedWord = null;
		if((strLine=file.readLine())!=null && strLine.startsWith(synsetID)) {
				String[] strLineData = strLine.split("\\s+");
				if(strLineData.length == 3){

					crossLinkedWord =strLineData[1];
					if(strLineData[2].equals(htgtWord))
						System.out.println(crossLinkedWord);
				}
		}
		
		// Lines sharing the prefix are contiguous because of the sort order, so reading stops at
		// the first line without it.
		while((strLine=file.readLine())!=null && strLine.startsWith(synsetID)) {
			String[] strLineData = strLine.split("\\s+");
			if(strLineData.length == 3 && strLineData[2].equals(htgtWord)){
				crossLinkedWord =strLineData[1];
				System.out.println(crossLinkedWord);
			}
		}
		
		System.out.println(crossLinkedWord);
		
	}

}
