package in.ac.lorretix.cfilt.multidict.dictionary;

import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Looks up a line in a file sorted by its first tab-separated field. Lines are decoded as UTF-8.
 */
public class CrossLinksRandomAccess {
	
	private RandomAccessFile file = null;
	private String fileName = null;
	
	/**
	 * @throws MultilingualDictException if the file cannot be opened
	 */
	public CrossLinksRandomAccess(String fileName, String mode) throws MultilingualDictException{
		try {
			this.file = new RandomAccessFile(fileName, mode);
		} catch (FileNotFoundException e) {
			throw new MultilingualDictException(e);
		}
		this.fileName = fileName;
	}

	

	/**
	 * Binary search over the sorted file for the line whose first
	 * tab-separated field is the key.
	 *
	 * @return the matching line, or null if none is found
	 * @throws MultilingualDictException
	 */
	public String getCrossLinkedWord(String key) throws MultilingualDictException {
		
		String crossLinkedWords = null;
		synchronized(file) {
			
			try{
				if(file == null || file.length() == 0)
					return null;
				
				long start = 0;
				long stop = file.length();
				long offset = start;
				
				while(true) {
					long midpoint = (start + stop)/2;
					
					file.seek(midpoint);
					// The midpoint usually falls inside a line, so skip to the next line start.
					// The line holding the midpoint is not compared here.
					file.readLine(); //go to the beginning of next line
					offset = file.getFilePointer();
					
					// No full line starts between here and stop, so the binary phase cannot narrow
					// further.
					if(stop == offset) { 
						break;
					}
					
					crossLinkedWords = readWordLine();
					// The file must be sorted in String.compareTo order on this field.
					int compare = (crossLinkedWords.split("\t")[0]).compareTo(key);
					if(compare == 0) {
						break; 
					} else if(compare > 0) {
						stop = offset;
					} else {
						start = offset;
					}
				}
				
				//transform it into a linear search in part if key is not found during binary
				if(stop == offset) { 
					
					// This scans every line in [start, stop), including the first line of the file
					// when start is 0.
					file.seek(start);
					offset = file.getFilePointer();
					while(offset != stop) {
						crossLinkedWords = readWordLine();
						// Only a line whose whole first field is the key matches.
						if((crossLinkedWords.split("\t")[0]).equals(key))
							break;
						offset = file.getFilePointer();
					}
					
					if(offset == stop)
						return null;
				}
				
			} catch (IOException ex) {
				throw new MultilingualDictException(ex);
			}
				
			return crossLinkedWords;
		}
	}

    /**
     * Method readWordLine reads from the stream until it finds a newline
     * character and returns the result as a string
     *
     * @throws IOException
     *
     */
    private String readWordLine() throws IOException
    {
        
    	Vector<Byte> vBytes = new Vector<Byte>();
        try {
			byte b;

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
	

}
