/*
 * Lazily created single writer that appends each stored synset record to the file named by the
 * log.file setting; its DSFWriter is opened and closed around every entry, so no file stays open
 * between writes.
 */
package in.ac.lorretix.cfilt.common.database;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.common.io.DSFWriter;

/**
 * Appends every stored synset, with its status, to the log file named by the setting log.file.
 */
public class LogWriter {

  private static LogWriter instance = null;
  private DSFWriter writer;

  private LogWriter() {
    writer = new DSFWriter(AppProperties.getProperty("log.file"), true);
  }

  public static LogWriter getSingletonInstance() throws MultilingualDictException {
    if (instance == null) {
      instance = new LogWriter();
    }
    return instance;
  }

  public void writeEntryToFile(DSFRecord record) throws MultilingualDictException {
    // The writer is reopened for each record; close sits in finally so a failed write still
    // releases the file.
    writer.open();
    try {
      writer.writeEntryToFile(record, true);
    } finally {
      writer.close();
    }
  }
}
