-- Schema of the databases that MultiDictDatabaseLayer, SynsetMappingDatabaseLayer and
-- WNInterface run against. Loading it again changes nothing: mariadb -uroot < sql/schema.sql

-- Multilingual dictionary (project.name IL-IL-MT); EL-IL-MT/CLIA uses eilmt_multidict below.
CREATE DATABASE IF NOT EXISTS multilingual_dictionary CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE multilingual_dictionary;

CREATE TABLE IF NOT EXISTS synset_entries (
  dict_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  synset_id VARCHAR(20) NOT NULL,
  language VARCHAR(20) NOT NULL,
  category VARCHAR(20),
  word_list TEXT,
  concept TEXT,
  example TEXT,
  domain_name VARCHAR(100),
  status VARCHAR(20),
  comments TEXT
);

CREATE TABLE IF NOT EXISTS word_entries (
  word_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  synset_id VARCHAR(20) NOT NULL,
  language VARCHAR(20) NOT NULL,
  word VARCHAR(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS word_mappings (
  synset_id VARCHAR(20) NOT NULL,
  src_word_id INT NOT NULL,
  src_language VARCHAR(20) NOT NULL,
  src_word VARCHAR(255) NOT NULL,
  target_word_id INT NOT NULL,
  target_language VARCHAR(20) NOT NULL,
  target_word VARCHAR(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS hindi_english_id_mapping (
  hindi_id VARCHAR(20) NOT NULL,
  hindi_category VARCHAR(20) NOT NULL,
  english_id VARCHAR(20) NOT NULL,
  english_category VARCHAR(20) NOT NULL,
  comments TEXT,
  last_modified TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (hindi_id, hindi_category, english_id, english_category)
);

CREATE TABLE IF NOT EXISTS synset_changelog (
  synset_id VARCHAR(20) NOT NULL,
  language VARCHAR(20) NOT NULL,
  word_list TEXT,
  status VARCHAR(20),
  comments TEXT,
  log_entry_type VARCHAR(20),
  lexicographer_name VARCHAR(100) NOT NULL,
  lexicographer_email VARCHAR(100) NOT NULL,
  extra_info VARCHAR(255),
  time_updated DATETIME
);

-- Filled by a positional INSERT (synset, language, NOW(), "name::email"); a second lock on
-- the same synset and language is a duplicate key.
CREATE TABLE IF NOT EXISTS locked_synsets (
  synset_id VARCHAR(20) NOT NULL,
  language VARCHAR(20) NOT NULL,
  locked_at DATETIME NOT NULL,
  lex_name VARCHAR(255) NOT NULL,
  PRIMARY KEY (synset_id, language)
);

CREATE DATABASE IF NOT EXISTS eilmt_multidict CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE TABLE IF NOT EXISTS eilmt_multidict.synset_entries LIKE multilingual_dictionary.synset_entries;
CREATE TABLE IF NOT EXISTS eilmt_multidict.word_entries LIKE multilingual_dictionary.word_entries;
CREATE TABLE IF NOT EXISTS eilmt_multidict.word_mappings LIKE multilingual_dictionary.word_mappings;
CREATE TABLE IF NOT EXISTS eilmt_multidict.hindi_english_id_mapping LIKE multilingual_dictionary.hindi_english_id_mapping;
CREATE TABLE IF NOT EXISTS eilmt_multidict.synset_changelog LIKE multilingual_dictionary.synset_changelog;
CREATE TABLE IF NOT EXISTS eilmt_multidict.locked_synsets LIKE multilingual_dictionary.locked_synsets;

-- One wordnet database per language (<language>.wordnet.database.dbname).
CREATE DATABASE IF NOT EXISTS hindi_wordnet CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE hindi_wordnet;

CREATE TABLE IF NOT EXISTS tbl_synset_data (
  synset_id INT NOT NULL PRIMARY KEY,
  synset BLOB NOT NULL,
  gloss BLOB NOT NULL,
  category VARCHAR(20),
  onto_id VARCHAR(100),
  last_modified DATETIME
);

CREATE OR REPLACE VIEW tbl_all_synset AS SELECT * FROM tbl_synset_data;

CREATE TABLE IF NOT EXISTS tbl_all_words (
  word VARCHAR(255) NOT NULL,
  pos VARCHAR(20) NOT NULL,
  synset_id INT NOT NULL
);

CREATE TABLE IF NOT EXISTS tbl_query_log (
  user_id INT NOT NULL,
  query_text TEXT NOT NULL
);

CREATE DATABASE IF NOT EXISTS marathi_wordnet CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE TABLE IF NOT EXISTS marathi_wordnet.tbl_synset_data LIKE hindi_wordnet.tbl_synset_data;
CREATE OR REPLACE VIEW marathi_wordnet.tbl_all_synset AS SELECT * FROM marathi_wordnet.tbl_synset_data;
CREATE TABLE IF NOT EXISTS marathi_wordnet.tbl_all_words LIKE hindi_wordnet.tbl_all_words;
CREATE TABLE IF NOT EXISTS marathi_wordnet.tbl_query_log LIKE hindi_wordnet.tbl_query_log;
