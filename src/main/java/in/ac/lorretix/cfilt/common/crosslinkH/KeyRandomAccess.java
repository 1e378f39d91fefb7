/*
 * Wraps a RandomAccessFile over a text file whose lines start with a key and are sorted by that
 * key. getFilePointerAT bisects the file by byte offset to find the start of the line holding a
 * key. Callers then call seekFilePointer with that offset and read lines forward with
 * readWordLine, which decodes each line as UTF-8. The caller must call close when done.
 */
package in.ac.lorretix.cfilt.common.crosslinkH;

import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class KeyRandomAccess {

	private RandomAccessFile file = null;

	private String fileName = null;

	public KeyRandomAccess(String fileName, String mode)
			throws MultilingualDictException {
		try {
			file = new RandomAccessFile(fileName, mode);
			this.fileName = fileName;
		} catch (FileNotFoundException e) {
			throw new MultilingualDictException(e);
		}
	}

	/**
	 * Returns the byte offset where the line whose first whitespace-separated field equals key
	 * begins, or -1 if the key is absent or the file is empty. Keys must be sorted by
	 * String.compareTo. Each step seeks to the middle, skips the partial line there and compares
	 * the key of the next full line. In a 100-byte file, for example, mid is 50, the next line
	 * might start at 62, and a larger key there sets stop to 62.
	 */
	public long getFilePointerAT(String key) throws MultilingualDictException {
		synchronized (file) {
			try {
				if (file == null || file.length() == 0)
					return -1;
				long start = 0;
				long stop = file.length();
				long mid;
				long offset = start;
				String curLine = null;
				String curKey = null;
				int compare;
				while (true) {
					mid = (start + stop) / 2;
					file.seek(mid);
					file.readLine();
					offset = file.getFilePointer();
					if (stop == offset) {
						// Range too small to bisect further: scan it line by line
						file.seek(start);
						offset = file.getFilePointer();
						// The scan begins at start itself, so the line at offset 0, which
						// bisection always skips over, is still checked here.
						while (offset != stop) {
							curLine = readWordLine();
							curKey = curLine.split("\\s+")[0];
							if (curKey.equals(key))
								return offset;
							offset = file.getFilePointer();
						}
						return -1;
					}
					curLine = readWordLine();
					curKey = curLine.split("\\s+")[0];
					compare = curKey.compareTo(key);
					if (compare == 0) {
						return offset;
					} else if (compare > 0) {
						stop = offset;
					} else {
						start = offset;
					}
				}
			} catch (IOException ex) {
				throw new MultilingualDictException(ex);
			}
		}
	}

	/**
	 * Reads bytes up to a newline or end of file and decodes them as UTF-8, unlike
	 * RandomAccessFile.readLine, which maps each byte to one char. The newline is consumed but not
	 * returned. At end of file the result is an empty string, never null.
	 */
	public String readWordLine() throws IOException {
		Vector<Byte> vBytes = new Vector<Byte>();
		byte b;
		try {
			while ((b = file.readByte()) != -1 && b != '\n') {
				vBytes.add(new Byte(b));
			}
		} catch (EOFException e) {
		}
		byte[] arrBytes = new byte[vBytes.size()];
		for (int i = 0; i < vBytes.size(); i++) {
			arrBytes[i] = vBytes.elementAt(i);
		}
		return new String(arrBytes, "UTF-8");
	}

	public void close() throws MultilingualDictException {
		try {
			if (file != null)
				file.close();
		} catch (IOException e) {
			throw new MultilingualDictException(e);
		}
	}

	public void seekFilePointer(long pos) throws IOException {
		file.seek(pos);
	}

	/**
	 * Looks up one synset's lines in a fixed local file and prints the second field of each line
	 * whose third field matches a target pivot. It then prints the last match, or the first line's
	 * word.
	 */
	public static void main(String args[]) throws MultilingualDictException, IOException {
		KeyRandomAccess kra = new KeyRandomAccess("C:/Users/someuser/Desktop/cross-linkedLex/systemDict/mar-CLTemp.txt", "r");
		String synsetID, crossLinkedWord, strLine, htgtWord;
		synsetID = "22528";
		htgtWord = "HIN1";
		long fptr = kra.getFilePointerAT(synsetID + "0");
		kra.seekFilePointer(fptr);
		crossLinkedWord = null;
		String[] strLineData;
		if ((strLine = kra.readWordLine()) != null && strLine.startsWith(synsetID)) {
			strLineData = strLine.split("\\s+");
			if (strLineData.length == 3) {
				crossLinkedWord = strLineData[1];
				if (strLineData[2].equals(htgtWord)) {
					System.out.println(crossLinkedWord);
				}
			}
		}
		while ((strLine = kra.readWordLine()) != null && strLine.startsWith(synsetID)) {
			strLineData = strLine.split("\\s+");
			if (strLineData.length == 3) {
				if (strLineData[2].equals(htgtWord)) {
					crossLinkedWord = strLineData[1];
					System.out.println(crossLinkedWord);
				}
			}
		}
		System.out.println(crossLinkedWord);
	}
}
