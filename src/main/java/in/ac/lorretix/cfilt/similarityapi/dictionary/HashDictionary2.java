/*
 * Loads seven UTF-8 text resources from the classpath into in-memory maps once, at construction,
 * and answers lexical lookups from those maps afterwards without changing them. Index lines are
 * keyed by their leading lemma, with one map per part of speech, and list the synset offsets for
 * that lemma. Data lines are keyed by their leading numeric offset, and initializeSynset parses
 * them on demand into a Synset with words and pointers. Hypernym paths built from those pointers
 * feed the common-subsumer, depth and path computations, while other methods check sense numbers,
 * drop stop words, list relation codes and collect glosses.
 */
package in.ac.lorretix.cfilt.similarityapi.dictionary;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashDictionary2 {
    /**
     * Each of the four index maps holds whole index lines keyed by the text before the first
     * space; getpossynsetIds and isSenseIndexValid split the line again on every lookup.
     */
    private HashMap<String, String> idxNounHash;
    private HashMap<String, String> idxVerbHash;
    private HashMap<String, String> idxAdjHash;
    private HashMap<String, String> idxAdvHash;
    /**
     * Whole data lines keyed by their parsed leading offset; the text before '|' holds
     * space-separated fields and the text after it holds the gloss.
     */
    private HashMap<Long, String> dataHashmap;
    private HashMap<Long, String> ontoHashmap;
    /**
     * Offset-to-value map, read only by getIC.
     */
    private HashMap<Long, Double> infoContentHash;

    public HashDictionary2() {
        idxNounHash = new HashMap<String, String>();
        idxVerbHash = new HashMap<String, String>();
        idxAdjHash = new HashMap<String, String>();
        idxAdvHash = new HashMap<String, String>();
        dataHashmap = new HashMap<Long, String>();
        ontoHashmap = new HashMap<Long, String>();
        infoContentHash = new HashMap<Long, Double>();
        // All seven readers are opened before any is parsed, and getResourceAsStream resolves each
        // relative name against this class's package.
        try {
            BufferedReader brnoun = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("data/idxnoun_txt"), "UTF8"));
            BufferedReader brverb = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("data/idxverb_txt"), "UTF8"));
            BufferedReader bradj = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("data/idxadjective_txt"),
                    "UTF8"));
            BufferedReader bradv = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("data/idxadverb_txt"),
                    "UTF8"));
            BufferedReader brdat = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("data/data_txt"), "UTF8"));
            BufferedReader bronto = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("data/onto_txt"), "UTF8"));
            BufferedReader brinfocontent = new BufferedReader(
                    new InputStreamReader(getClass().getResourceAsStream(
                            "data/infocontent_txt"), "UTF8"));

            processIndexFile(idxNounHash, brnoun);
            processIndexFile(idxAdjHash, bradj);
            processIndexFile(idxVerbHash, brverb);
            processIndexFile(idxAdvHash, bradv);

            processDataFile(dataHashmap, brdat);
            processDataFile(ontoHashmap, bronto);

            processInfoContentFile(infoContentHash, brinfocontent);
            // Readers are closed only after every map has been filled.
            brnoun.close();
            brverb.close();
            bradj.close();
            bradv.close();
            brdat.close();
            bronto.close();
            brinfocontent.close();

        } catch (FileNotFoundException e) {
            System.err.println("Wordnet Text Database not found. \n" + e);
            System.exit(-3);
        } catch (IOException e) {
            System.err.println("Error in reading Wordnet files.");
            e.printStackTrace();
            System.exit(-3);
        }
    }

    /**
     * Lines starting with a space, '#' or '*' are skipped. Every other line must contain a space,
     * because its key is the text before the first one and an indexOf of -1 would make substring
     * throw. A repeated key keeps the later line.
     */
    private void processIndexFile(HashMap<String, String> hm,
            BufferedReader br) throws IOException {
        String aline = "";
        Pattern p = Pattern.compile("^[ #*]");
        while ((aline = br.readLine()) != null) {
            Matcher m = p.matcher(aline);
            if (m.find()) {
                continue;
            }
            String key = aline.substring(0, aline.indexOf(' '));
            hm.put(key, aline);
        }
    }

    /**
     * Uses the same skipping and key rule as processIndexFile, but the key must parse as a long. A
     * NumberFormatException propagates through the constructor, which does not catch it.
     */
    private void processDataFile(HashMap<Long, String> hm,
            BufferedReader br) throws NumberFormatException,
            IOException {
        String aline = "";
        Pattern p = Pattern.compile("^[ #*]");
        while ((aline = br.readLine()) != null) {
            Matcher m = p.matcher(aline);
            if (m.find()) {
                continue;
            }
            long key = Long.parseLong(aline.substring(0, aline.indexOf(' ')));
            hm.put(key, aline);
        }
    }

    /**
     * No lines are skipped here. Each line must hold an offset and a number separated by a single
     * space, e.g. "123 4.5" stores 123 -> 4.5, and a repeated offset keeps the last value.
     */
    public void processInfoContentFile(HashMap<Long, Double> hm, BufferedReader br) throws NumberFormatException, IOException {
        String aline = "";
        while ((aline = br.readLine()) != null) {
            String[] tokens = aline.split(" ");
            long key = Long.parseLong(tokens[0]);
            hm.put(key, Double.parseDouble(tokens[1]));
        }
    }

    /**
     * An offset with no entry yields null from the map, so the floatValue call throws
     * NullPointerException; the stored double is narrowed to float.
     */
    public float getIC(Synset s) {
        long key = s.getOffset();
        return infoContentHash.get(key).floatValue();
    }

    /**
     * senseNumber is 1-based and the result follows the offset order of the index line. For
     * offsets [100, 200, 300], senseNumber 2 keeps only 200, while 0 or any value above 3 keeps
     * all three. senseNumber must not be negative, since it would reach get(senseNumber - 1).
     */
    public Synset[] getSynsets(String lemma, String pos, int senseNumber) {
        ArrayList<Long> synsetIdList = new ArrayList<Long>();
        Vector<Synset> synsets = new Vector<Synset>();

        String aline;
        // A non-empty pos other than "n", "v", "a" or "r" matches no case, so the list stays empty
        // and an empty array is returned.
        if (!pos.equals("")) {
            switch (pos) {
                case "n":
                    synsetIdList = getpossynsetIds(lemma, idxNounHash);
                    break;
                case "v":
                    synsetIdList = getpossynsetIds(lemma, idxVerbHash);
                    break;
                case "a":
                    synsetIdList = getpossynsetIds(lemma, idxAdjHash);
                    break;
                case "r":
                    synsetIdList = getpossynsetIds(lemma, idxAdvHash);
                    break;
            }
            if (senseNumber != 0 && senseNumber <= synsetIdList.size()) {
                long synsetId = synsetIdList.get(senseNumber - 1);
                synsetIdList = new ArrayList<Long>();
                synsetIdList.add(synsetId);
            }
        } else {
            // With an empty pos every part of speech is searched: noun, verb, adjective and adverb
            // offsets are concatenated in that order, and senseNumber is ignored. Each block
            // repeats the parsing done in getpossynsetIds.
            int posCode;
            int synsetcnt;
            aline = idxNounHash.get(lemma);
            if (aline != null) {
                String[] tokens = aline.split(" ");
                posCode = Integer.parseInt(tokens[1]);
                int polysemy = Integer.parseInt(tokens[2]);
                int offsetindex = 3 + polysemy;
                synsetcnt = Integer.parseInt(tokens[offsetindex]);
                offsetindex++;
                for (int j = offsetindex; j <= offsetindex + synsetcnt - 1; j++) {
                    synsetIdList.add(Long.parseLong(tokens[j]));
                }
            }

            aline = idxVerbHash.get(lemma);
            if (aline != null) {
                String[] tokens = aline.split(" ");
                posCode = Integer.parseInt(tokens[1]);
                int polysemy = Integer.parseInt(tokens[2]);
                int offsetindex = 3 + polysemy;
                synsetcnt = Integer.parseInt(tokens[offsetindex]);
                offsetindex++;
                for (int j = offsetindex; j <= offsetindex + synsetcnt - 1; j++) {
                    synsetIdList.add(Long.parseLong(tokens[j]));
                }
            }

            aline = idxAdjHash.get(lemma);
            if (aline != null) {
                String[] tokens = aline.split(" ");
                posCode = Integer.parseInt(tokens[1]);
                int polysemy = Integer.parseInt(tokens[2]);
                int offsetindex = 3 + polysemy;
                synsetcnt = Integer.parseInt(tokens[offsetindex]);
                offsetindex++;
                for (int j = offsetindex; j <= offsetindex + synsetcnt - 1; j++) {
                    synsetIdList.add(Long.parseLong(tokens[j]));
                }
            }

            aline = idxAdvHash.get(lemma);
            if (aline != null) {
                String[] tokens = aline.split(" ");
                posCode = Integer.parseInt(tokens[1]);
                int polysemy = Integer.parseInt(tokens[2]);
                int offsetindex = 3 + polysemy;
                synsetcnt = Integer.parseInt(tokens[offsetindex]);
                offsetindex++;
                for (int j = offsetindex; j <= offsetindex + synsetcnt - 1; j++) {
                    synsetIdList.add(Long.parseLong(tokens[j]));
                }
            }
        }

        // initializeSynset returns null for an offset without a data line, so the array keeps one
        // element per offset and can contain nulls.
        for (int i = 0; i < synsetIdList.size(); i++) {
            synsets.add(initializeSynset(synsetIdList.get(i)));
        }

        return synsets.toArray(new Synset[synsetIdList.size()]);
    }

    /**
     * Reads the index line layout as follows: token 1 is a part-of-speech code, token 2 is a count
     * p of tokens to skip, token 3+p is the number n of offsets, and the n offsets follow. For "x
     * 1 2 a b 3 100 200 300", p is 2, so n is read from tokens[5] as 3 and the offsets 100, 200
     * and 300 come from tokens 6 to 8. A lemma not in the map gives an empty list.
     */
    public ArrayList<Long> getpossynsetIds(String lemma, HashMap<String, String> pos_hash) {
        ArrayList<Long> synsetIdList = new ArrayList<Long>();

        int posCode;
        int synsetcnt;
        String aline = pos_hash.get(lemma);
        if (aline != null) {
            String[] tokens = aline.split(" ");
            posCode = Integer.parseInt(tokens[1]);
            int polysemy = Integer.parseInt(tokens[2]);
            int offsetindex = 3 + polysemy;
            synsetcnt = Integer.parseInt(tokens[offsetindex]);
            offsetindex++;
            for (int j = offsetindex; j <= offsetindex + synsetcnt - 1; j++) {
                synsetIdList.add(Long.parseLong(tokens[j]));
            }
        }
        return synsetIdList;
    }

    /**
     * Returns null when the offset has no data line. The line must contain '|'. Before it, token 1
     * is the POS code, token 3 holds the colon-separated word forms, token 4 is the pointer count,
     * and pointers start at token 5. The gloss keeps everything after '|', unlike getGloss, which
     * drops the final character.
     */
    public Synset initializeSynset(long synsetId) {
        Word[] words = new Word[0];
        int wordcnt = 0;
        int pointercnt = 0;
        String aline = dataHashmap.get(synsetId);
        if (aline != null) {
            int index = aline.indexOf('|');
            String gloss = aline.substring(index + 1);
            String[] tokens = aline.substring(0, index).split(" ");
            POS synsetpos = new POS(Integer.parseInt(tokens[1]));
            Synset s = new Synset(gloss, synsetId, null, null, synsetpos);
            String[] wordlist = tokens[3].split(":");

            //setting synset's words
            Vector<Word> wordsVector = new Vector<Word>();
            // Words are numbered 0, 1, 2 and so on, in the order they appear in the
            // colon-separated list.
            for (int j = 0; j < wordlist.length; j++) {
                wordsVector.add(new Word(s, wordcnt, wordlist[j]));
                wordcnt++;
            }
            if (wordsVector.size() > 0) {
                words = wordsVector.toArray(words);
            } else {
                words = null;
            }

            //setting synset's pointers
            pointercnt = Integer.parseInt(tokens[4]);
            Pointer[] pointers = new Pointer[pointercnt];
            int offsetindex = 5;
            int width = 0;
            // Pointer tokens have variable width. The second character gives the kind. Kinds 1 and
            // 4 take the token plus a target offset (2 tokens), kind 2 takes 3 tokens and kind 3
            // takes 4. width holds the previous pointer's width and is added before reading the
            // next one. For example, "11x" at tokens[5] and its offset at tokens[6] put the next
            // pointer at tokens[7].
            for (int j = 0; j < pointercnt; j++) {
                offsetindex += width;
                POS pos = null;
                // The first character must be a digit. Digits 1 to 4 map to noun, adjective, verb
                // and adverb, and any other digit leaves pos null.
                switch (Integer.parseInt("" + tokens[offsetindex].charAt(0))) {
                    case 1:
                        pos = POS.NOUN;
                        break;
                    case 2:
                        pos = POS.ADJECTIVE;
                        break;
                    case 3:
                        pos = POS.VERB;
                        break;
                    case 4:
                        pos = POS.ADVERB;
                        break;
                }

                // Only kinds 1 and 4 build a Pointer. Kind 1 links back to s and carries the
                // target's POS, while kind 4 stores only the type and target offset. Kinds 2 and 3
                // are stepped over and leave their slots null, and a second character outside 1 to
                // 4 keeps the previous width.
                if (tokens[offsetindex].charAt(1) == '1') {
                    PointerType ptype = new PointerType(tokens[offsetindex].substring(2));
                    long pOffset = Long.parseLong(tokens[offsetindex + 1]);
                    // A NullPointerException from the constructor is printed and the slot stays
                    // null, so that pointer is dropped below.
                    try {
                        pointers[j] = new Pointer(s, 0, ptype, pos, pOffset, 0, synsetId);
                    } catch (NullPointerException e) {
                        System.out.println("semantic " + synsetId + e);
                    }
                    width = 2;
                } else if (tokens[offsetindex].charAt(1) == '2') {
                    width = 3;
                } else if (tokens[offsetindex].charAt(1) == '3') {
                    width = 4;
                } else if (tokens[offsetindex].charAt(1) == '4') {
                    PointerType ptype = new PointerType(tokens[offsetindex].substring(2));
                    long pOffset = Long.parseLong(tokens[offsetindex + 1]);
                    try {
                        pointers[j] = new Pointer(0, ptype, pOffset);
                    } catch (Exception e) {
                        System.out.println("ontology\t" + e);
                    }
                    width = 2;
                }

            }
            // Null slots from skipped kinds or failed constructions are removed. The stored array
            // can therefore be shorter than the count field, and getHypernymTrees sees only the
            // pointers that were built.
            Vector<Pointer> temp = new Vector<Pointer>();
            for (int j = 0; j < pointers.length; j++) {
                if (pointers[j] != null) {
                    temp.add(pointers[j]);
                }
            }
            pointers = temp.toArray(new Pointer[temp.size()]);

            s.setWords(words);
            s.setPointers(pointers);
            return s;
        }
        return null;
    }

    /**
     * Each returned path starts at s and climbs through pointers whose type text contains "HYPE";
     * a synset with no such pointer yields the single path [s]. For s with hypernym A, and A with
     * hypernym R that has none, the result is [[s, A, R]]. visited is shared by all branches, and
     * a synset enters it only once it is found to have a hypernym pointer. A later branch that
     * reaches an already visited synset therefore stops just below it. Membership depends on
     * Synset's equals and hashCode.
     */
    public Vector<Vector<Synset>> getHypernymTrees(Synset s, HashSet<Synset> visited) {
        Vector<Vector<Synset>> hypernymTrees = new Vector<Vector<Synset>>();
        Pointer[] pointers = s.getPointers();
        Synset hypernym;
        Vector<Synset> path;
        Vector<Vector<Synset>> temp;
        // An already visited synset contributes no path, so the caller treats that branch as
        // empty.
        if (visited.contains(s)) {
            return hypernymTrees;
        }
        for (int k = 0; k < pointers.length; k++) {
            if (pointers[k].getType().toString().contains("HYPE")) {
                hypernym = initializeSynset(pointers[k].getTargetOffset());
                visited.add(s);
                temp = getHypernymTrees(hypernym, visited);
                for (int i = 0; i < temp.size(); i++) {
                    path = new Vector<Synset>();
                    path.add(s);
                    path.addAll(temp.get(i));
                    hypernymTrees.add(path);
                }
            }
        }
        // Applies both to a synset with no hypernym pointers and to one whose every hypernym
        // branch came back empty.
        if (hypernymTrees.isEmpty()) {
            path = new Vector<Synset>();
            path.add(s);
            hypernymTrees.add(path);
        }
        return hypernymTrees;
    }

    /**
     * Builds new synthetic noun and verb roots on every call, each with offset 0, one word and no
     * pointers. With isRoot, the noun root is appended to every path of a noun synset and the verb
     * root to every path of a verb synset. Other parts of speech, or isRoot false, return the
     * paths unchanged. Because LCS compares offsets only, any two paths that both end in an
     * appended root share at least offset 0.
     */
    public Vector<Vector<Synset>> getHypeVirtualRoot(Synset s, boolean isRoot) {
        Vector<Vector<Synset>> virtualRoot = getHypernymTrees(s, new HashSet<Synset>());
        Pointer[] newpointer = new Pointer[0];
        Synset nounrootsyn = new Synset();
        nounrootsyn.setPOS(1);
        nounrootsyn.setGloss("Root Noun");
        nounrootsyn.setOffset(0);
        Word nounroot = new Word(nounrootsyn, 0, "Root Noun");
        Word[] nrword = new Word[1];
        nrword[0] = nounroot;
        nounrootsyn.setWords(nrword);
        nounrootsyn.setPointers(newpointer);

        Synset verbrootsyn = new Synset();
        verbrootsyn.setPOS(3);
        verbrootsyn.setGloss("Root Verb");
        verbrootsyn.setOffset(0);
        Word verbroot = new Word(verbrootsyn, 0, "Root Verb");
        Word[] vrword = new Word[1];
        vrword[0] = verbroot;
        verbrootsyn.setWords(vrword);
        verbrootsyn.setPointers(newpointer);

        if (isRoot) {
            if (s.getPOS().equals(POS.NOUN)) {
                for (int i = 0; i < virtualRoot.size(); i++) {
                    virtualRoot.get(i).add(nounrootsyn);
                }
            }
            if (s.getPOS().equals(POS.VERB)) {
                for (int i = 0; i < virtualRoot.size(); i++) {
                    virtualRoot.get(i).add(verbrootsyn);
                }
            }

            return virtualRoot;
        }
        return virtualRoot;
    }

    /**
     * Compares every path pair, so p and q paths mean p·q LCS calls and two computeDepth calls per
     * pair, each of which rebuilds hypernym trees. The deepest subsumer wins, and because the test
     * is strictly greater, the first pair to reach that depth keeps its indices. The search starts
     * from null at depth 0, so if no pair shares a synset the result holds null with indices -1
     * and -1.
     */
    public LCS computeLCS(Synset synset1, Synset synset2, boolean isRoot) {
        int s1ht = -1;
        int s2ht = -1;
        Vector<Vector<Synset>> virtualRoot1 = getHypeVirtualRoot(synset1, isRoot);
        Vector<Vector<Synset>> virtualRoot2 = getHypeVirtualRoot(synset2, isRoot);
        Synset maxDepthlcs = null;
        Synset lcs;
        for (int i = 0; i < virtualRoot1.size(); i++) {
            for (int j = 0; j < virtualRoot2.size(); j++) {
                lcs = LCS(virtualRoot1.get(i), virtualRoot2.get(j));
                int dep = computeDepth(maxDepthlcs);
                if (dep < computeDepth(lcs)) {
                    maxDepthlcs = lcs;
                    s1ht = i;
                    s2ht = j;
                }
            }
        }
        return new LCS(maxDepthlcs, s1ht, s2ht);
    }

    /**
     * Returns the first synset of path1 (the one nearest its start) whose offset occurs anywhere
     * in path2, or null if there is none. For path1 [s1, A, B, R] and path2 [s2, C, B, R] it
     * returns the instance of B taken from path1.
     */
    public Synset LCS(Vector<Synset> path1, Vector<Synset> path2) {
        for (int i = 0; i < path1.size(); i++) {
            for (int j = 0; j < path2.size(); j++) {
                if (path1.get(i).getOffset() == path2.get(j).getOffset()) {
                    return path1.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Depth counts s itself and equals the length of its longest hypernym path, without any
     * virtual root. null gives 0, a synset with no hypernyms gives 1, and s -> A -> R gives 3; a
     * virtual root from getHypeVirtualRoot has no pointers, so its depth is 1.
     */
    public int computeDepth(Synset s) {
        if (s == null) {
            return 0;
        }
        Vector<Vector<Synset>> hypernymTrees = getHypernymTrees(s, new HashSet<Synset>());
        int tempDepth = 0;
        for (int i = 0; i < hypernymTrees.size(); i++) {
            int depth = hypernymTrees.get(i).size();
            if (depth > tempDepth) {
                tempDepth = depth;
            }
        }
        return tempDepth;
    }

    /**
     * The path lists are rebuilt here with the same arguments computeLCS uses internally. Its
     * indices select the matching paths only as long as getHypernymTrees returns paths in the same
     * order each time.
     */
    public Vector<Synset> computePath(Synset synset1, Synset synset2, boolean isRoot) {
        Vector<Vector<Synset>> virtualRoot1 = getHypeVirtualRoot(synset1, isRoot);
        Vector<Vector<Synset>> virtualRoot2 = getHypeVirtualRoot(synset2, isRoot);
        LCS lcs_ht = computeLCS(synset1, synset2, isRoot);
        Synset minlcs = lcs_ht.lcs;
        int ht1_index = lcs_ht.ht1;
        int ht2_index = lcs_ht.ht2;

        if (minlcs != null) {
            Vector<Synset> path = new Vector<Synset>();
            Iterator<Synset> it1 = virtualRoot1.get(ht1_index).iterator();
            Iterator<Synset> it2 = virtualRoot2.get(ht2_index).iterator();
            Synset temp;
            // Copies the first path up to, but not including, the subsumer, then adds the
            // subsumer, then appends the second path's part below it in reverse through the stack.
            // With paths [s1, A, B, R] and [s2, C, B, R] and subsumer B, the result is [s1, A, B,
            // C, s2]. Stopping relies on Synset's equals, since minlcs is the instance taken from
            // the first path.
            while (it1.hasNext() && (!((temp = it1.next()).equals(minlcs)))) {
                path.add(temp);
            }
            path.add(minlcs);
            Stack<Synset> stack = new Stack<Synset>();
            while (it2.hasNext() && (!((temp = it2.next()).equals(minlcs)))) {
                stack.push(temp);
            }
            while (!stack.empty()) {
                path.add(stack.pop());
            }
            return path;
        } else {
            // Returned when no path pair shares a synset.
            return null;
        }
    }

    /**
     * True when the lemma is an exact key in any of the four index maps, with no case folding or
     * trimming.
     */
    public boolean wordexists(String lemma) {
        if (idxNounHash.containsKey(lemma) || idxVerbHash.containsKey(lemma)
                || idxAdjHash.containsKey(lemma) || idxAdvHash.containsKey(lemma)) {
            return true;
        }
        return false;
    }

    /**
     * An empty senseIndex counts as valid. Otherwise the sense must parse and lie between 0 and
     * the synset count in the lemma's index line; with 3 synsets, "0" to "3" pass and "4" fails.
     * An unknown pos code or an absent lemma gives false, and the catch also turns a malformed
     * number in the index line into false.
     */
    public boolean isSenseIndexValid(String lemma, String pos, String senseIndex) {
        if (senseIndex.equals("")) {
            return true;
        }
        try {
            int sense = Integer.parseInt(senseIndex);
            String aline;
            switch (pos) {
                case "n":
                    aline = idxNounHash.get(lemma);
                    break;
                case "v":
                    aline = idxVerbHash.get(lemma);
                    break;
                case "a":
                    aline = idxAdjHash.get(lemma);
                    break;
                case "r":
                    aline = idxAdvHash.get(lemma);
                    break;
                default:
                    aline = "";
                    break;
            }
            if (aline == null || aline.equals("")) {
                return false;
            }
            String[] tokens = aline.split(" ");
            int polysemy = Integer.parseInt(tokens[2]);
            int maxK = Integer.parseInt(tokens[3 + polysemy]);
            if (sense < 0 || sense > maxK) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Differs from the String overload in two ways. A k of 0 is accepted before lemma and pos are
     * checked, so it holds even for an unknown word. A malformed index line throws here instead of
     * returning false.
     */
    public boolean isSenseIndexValid(String lemma, String pos, int k) {
        if (k < 0) {
            return false;
        }
        if (k == 0) {
            return true;
        }
        String aline;
        switch (pos) {
            case "n":
                aline = idxNounHash.get(lemma);
                break;
            case "v":
                aline = idxVerbHash.get(lemma);
                break;
            case "a":
                aline = idxAdjHash.get(lemma);
                break;
            case "r":
                aline = idxAdvHash.get(lemma);
                break;
            default:
                aline = "";
                break;
        }
        if (aline == null || aline.equals("")) {
            return false;
        }
        String[] tokens = aline.split(" ");
        int polysemy = Integer.parseInt(tokens[2]);
        int maxK = Integer.parseInt(tokens[3 + polysemy]);
        if (k <= maxK) {
            return true;
        }
        return false;
    }

    /**
     * Colons become spaces, and double quotes, "/ " pairs, parentheses, commas and question marks
     * are removed. The text is then split on single spaces, tokens in the fixed Hindi stop list
     * are dropped, and each kept token is followed by one space, so "a, b" becomes "a b ".
     * Consecutive spaces produce empty tokens that are kept as extra spaces. The stop set is
     * rebuilt on every call.
     */
    public String removeStopWords(String query) {
        String query1 = query.replace(":", " ").replace("\"", "").replace("/ ", "")
                .replace("(", "").replace(")", "").replace(",", "").replace("?", "");
        String[] stopWordsArray = {"पर", "है", "के", "का", "एक", "में", "की", "यह",
                "और", "से", "हैं", "को", "इस", "होता", "कि", "जो", "कर", "मे", "गया", "करने",
                "किया", "लिये", "अपने", "ने", "बनी", "नहीं", "तो", "ही", "या", "एवं", "दिया",
                "हो", "इसका", "था", "द्वारा", "हुआ", "तक", "साथ", "करना", "वाले", "बाद", "लिए",
                "आप", "कुछ", "सकते", "किसी", "ये", "इसके", "सबसे", "इसमें", "थे", "दो", "होने", "वह", "वे",
                "करते", "बहुत", "कहा", "कई", "करें", "होती", "अपनी", "उनके", "थी", "यदि", "हुई", "जा", "ना",
                "इसे", "कहते", "जब", "होते", "कोई", "हुए", "व", "न", "अभी", "जैसे", "सभी", "करता", "उनकी", "तरह",
                "उस", "आदि", "कुल", "रहा", "इसकी", "सकता", "रहे", "उनका", "इसी", "रखें", "अपना", "पे", "उसके",
                "तथा", "भी", "परंतु", "इन", "कम", "लेकिन", "यहाँ", "पूरे", "गये", "तुम", "मै", "यहां", "हुये",
                "कभी", "अथवा", "गयी", "प्रति", "अन्य", "जाता", "इन्हें", "गई", "अब", "जिसमें", "लिया", "उसकी",
                "जाती", "तब", "उसे", "जाते", "लेकर", "दूसरे", "जाने", "बाहर", "उन्हें", "गए", "ऐसा", "ऐसे", "जिससे",
                "उन", "बीच", "समय", "दोनों", "किए", "रहती", "इनके", "इनका", "सकती", "जिसके", "रही"};

        HashSet<String> stopSet = new HashSet<String>();

        for (int i = 0; i < stopWordsArray.length; i++) {
            stopSet.add(stopWordsArray[i]);
        }
        String[] st = query1.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < st.length; j++) {
            if (!stopSet.contains(st[j])) {
                sb.append(st[j] + " ");
            }
        }
        return sb.toString();
    }

    /**
     * The codes returned are the values getGloss accepts as k. They are 0, always present, for the
     * synset's own gloss, plus each kind-1 pointer token parsed whole as an integer; for example,
     * a token "113" adds 113. Duplicates collapse and the array order follows the HashSet. An
     * offset with no data line gives just [0].
     */
    public Integer[] getSemanticRelations(Synset synset) {
        HashSet<Integer> relations = new HashSet<Integer>();
        relations.add(0);
        long offset = synset.getOffset();
        String aline = dataHashmap.get(offset);
        if (aline != null) {
            int index = aline.indexOf('|');
            String[] tokens = aline.substring(0, index).split(" ");
            int pointercnt = Integer.parseInt(tokens[4]);
            int offsetindex = 5;
            int width = 0;
            // Steps through pointer tokens by width exactly as initializeSynset does, so the data
            // line's pointer tokens must follow the same layout.
            for (int j = 0; j < pointercnt; j++) {
                offsetindex += width;
                if (tokens[offsetindex].charAt(1) == '1') {
                    relations.add(Integer.parseInt(tokens[offsetindex]));
                    width = 2;
                } else if (tokens[offsetindex].charAt(1) == '2') {
                    width = 3;
                } else if (tokens[offsetindex].charAt(1) == '3') {
                    width = 4;
                } else if (tokens[offsetindex].charAt(1) == '4') {
                    width = 2;
                }
            }
        }
        return relations.toArray(new Integer[relations.size()]);
    }

    /**
     * A k of 0 returns the synset's own gloss without its final character. Any other k compares
     * each whole pointer token, parsed as an integer, with k, and appends the gloss of every
     * matching pointer's target, trimmed the same way and followed by a space; no match gives "".
     * Every pointer token must be numeric and each matched target offset must have a data line, or
     * the parse or the lookup throws.
     */
    public String getGloss(Synset s, int k) {
        StringBuilder sb = new StringBuilder();
        long offset = s.getOffset();
        String aline = dataHashmap.get(offset);
        if (aline != null) {
            int index = aline.indexOf('|');
            String[] tokens = aline.substring(0, index).split(" ");
            if (k == 0) {
                sb.append(aline.substring(index + 1, aline.length() - 1));
            } else {
                int pointercnt = Integer.parseInt(tokens[4]);
                int offsetindex = 5;
                int width = 0;
                for (int j = 0; j < pointercnt; j++) {
                    offsetindex += width;
                    // A matching token advances the position by 2 tokens, the same as kind 1 and
                    // kind 4 pointers.
                    if (Integer.parseInt(tokens[offsetindex]) == k) {
                        long relationOffset = Long.parseLong(tokens[offsetindex + 1]);
                        String aline1 = dataHashmap.get(relationOffset);
                        int index1 = aline1.indexOf('|');
                        sb.append(aline1.substring(index1 + 1, aline1.length() - 1) + " ");
                        width = 2;
                    } else if (tokens[offsetindex].charAt(1) == '1') {
                        width = 2;
                    } else if (tokens[offsetindex].charAt(1) == '2') {
                        width = 3;
                    } else if (tokens[offsetindex].charAt(1) == '3') {
                        width = 4;
                    } else if (tokens[offsetindex].charAt(1) == '4') {
                        width = 2;
                    }
                }
            }
        }
        return sb.toString();
    }
}
