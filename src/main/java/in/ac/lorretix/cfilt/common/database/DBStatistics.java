/*
 * Plain holder for the counts that MultiDictDatabaseLayer.getDBStatistics computes; each value is
 * written once by its setter there and read back unchanged by the getters.
 */
package in.ac.lorretix.cfilt.common.database;

import java.util.HashMap;

/**
 * Counts of the dictionary: source and target synsets, target synsets per status, and distinct
 * source and target words.
 */
public class DBStatistics {

  /**
   * Number of source-language synset rows, counted over every status.
   */
  private int totalNoOfSourceRecords;
  /**
   * Sum of the per-status counts stored in stats, so target rows whose status is not among the
   * listed statuses are not counted.
   */
  private int totalNoOfTargetRecords;
  private int totalUniqueSourceWords;
  private int totalUniqueTargetWords;
  /**
   * Keys are the status names from GlobalConstants.getStatus() and values their target row counts;
   * null until setStats is called.
   */
  private HashMap<String, Integer> stats;

  public int getTotalNoOfSourceRecords() {
    return totalNoOfSourceRecords;
  }

  public void setTotalNoOfSourceRecords(int totalNoOfSourceRecords) {
    this.totalNoOfSourceRecords = totalNoOfSourceRecords;
  }

  public int getTotalNoOfTargetRecords() {
    return totalNoOfTargetRecords;
  }

  public void setTotalNoOfTargetRecords(int totalNoOfTargetRecords) {
    this.totalNoOfTargetRecords = totalNoOfTargetRecords;
  }

  public int getTotalUniqueSourceWords() {
    return totalUniqueSourceWords;
  }

  public void setTotalUniqueSourceWords(int totalUniqueSourceWords) {
    this.totalUniqueSourceWords = totalUniqueSourceWords;
  }

  public int getTotalUniqueTargetWords() {
    return totalUniqueTargetWords;
  }

  public void setTotalUniqueTargetWords(int totalUniqueTargetWords) {
    this.totalUniqueTargetWords = totalUniqueTargetWords;
  }

  /** Number of target synsets per status. */
  public HashMap<String, Integer> getStats() {
    return stats;
  }

  public void setStats(HashMap<String, Integer> stats) {
    this.stats = stats;
  }
}
