package com.kk.dict.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The syllables of Mandarin pinyin: whether typed text is pinyin, splitting it into syllables,
 * the tone-marked forms of a syllable, and the fuzzy spellings and completions offered when
 * searching by pinyin. Syllables are written without tones, with "ü" (typed "v").
 */
public class PinyinUtils {

    private static final String[] SYLLABLES = (
            "a ai an ang ao "
            + "ba bai ban bang bao bei ben beng bi bian biao bie bin bing bo bu "
            + "ca cai can cang cao ce cen ceng cha chai chan chang chao che chen cheng chi chong chou chu chua chuai "
            + "chuan chuang chui chun chuo ci cong cou cu cuan cui cun cuo "
            + "da dai dan dang dao de dei den deng di dia dian diao die ding diu dong dou du duan dui dun duo "
            + "e ei en eng er "
            + "fa fan fang fei fen feng fo fou fu "
            + "ga gai gan gang gao ge gei gen geng gong gou gu gua guai guan guang gui gun guo "
            + "ha hai han hang hao he hei hen heng hong hou hu hua huai huan huang hui hun huo "
            + "ji jia jian jiang jiao jie jin jing jiong jiu ju juan jue jun "
            + "ka kai kan kang kao ke kei ken keng kong kou ku kua kuai kuan kuang kui kun kuo "
            + "la lai lan lang lao le lei leng li lia lian liang liao lie lin ling liu lo long lou lu luan lun luo lü lüe "
            + "ma mai man mang mao me mei men meng mi mian miao mie min ming miu mo mou mu "
            + "na nai nan nang nao ne nei nen neng ni nian niang niao nie nin ning niu nong nou nu nuan nuo nü nüe "
            + "o ou "
            + "pa pai pan pang pao pei pen peng pi pian piao pie pin ping po pou pu "
            + "qi qia qian qiang qiao qie qin qing qiong qiu qu quan que qun "
            + "ran rang rao re ren reng ri rong rou ru rua ruan rui run ruo "
            + "sa sai san sang sao se sen seng sha shai shan shang shao she shei shen sheng shi shou shu shua shuai "
            + "shuan shuang shui shun shuo si song sou su suan sui sun suo "
            + "ta tai tan tang tao te teng ti tian tiao tie ting tong tou tu tuan tui tun tuo "
            + "wa wai wan wang wei wen weng wo wu "
            + "xi xia xian xiang xiao xie xin xing xiong xiu xu xuan xue xun "
            + "ya yan yang yao ye yi yin ying yo yong you yu yuan yue yun "
            + "za zai zan zang zao ze zei zen zeng zha zhai zhan zhang zhao zhe zhei zhen zheng zhi zhong zhou zhu "
            + "zhua zhuai zhuan zhuang zhui zhun zhuo zi zong zou zu zuan zui zun zuo").split(" ");

    private static final Set<String> SYLLABLE_SET = new TreeSet<>();
    private static final int MAX_SYLLABLE_LENGTH = 6;

    /** The vowels with tones 1-4, in the order a, e, i, o, u, ü. */
    private static final String PLAIN_VOWELS = "aeiouü";
    private static final String[] TONED_VOWELS = {"āáǎà", "ēéěè", "īíǐì", "ōóǒò", "ūúǔù", "ǖǘǚǜ"};

    /** Pairs of spellings that are often confused, tried both ways: initials, then finals. */
    private static final String[][] FUZZY_INITIALS = {{"zh", "z"}, {"ch", "c"}, {"sh", "s"}, {"n", "l"}, {"f", "h"}, {"r", "l"}};
    private static final String[][] FUZZY_FINALS = {{"ang", "an"}, {"eng", "en"}, {"ing", "in"}};

    /** For each syllable its five tone forms (tones 1-4, then the neutral tone). */
    public static final Map<String, String[]> syllableTags;

    static {
        Collections.addAll(SYLLABLE_SET, SYLLABLES);
        Map<String, String[]> tags = new HashMap<>();
        for (String s : SYLLABLES) {
            tags.put(s, toneForms(s));
        }
        syllableTags = Collections.unmodifiableMap(tags);
    }

    /** A single syllable without tone ("v" read as "ü"). */
    public static boolean isSyllable(String text) {
        return text != null && SYLLABLE_SET.contains(normalize(text));
    }

    /** True when the text is one or more syllables written together. */
    public static boolean isValidPinyin(String text) {
        return text != null && !text.isEmpty() && split(normalize(text)) != null;
    }

    /**
     * The syllables the text is made of, taking the longest syllable first where the rest still
     * splits ("xian" is one syllable, "zhongguo" two). Text that does not split whole gives its
     * longest splittable start followed by the rest as one piece.
     */
    public static List<String> splitSyllables(String text) {
        String s = normalize(text);
        List<String> parts = split(s);
        if (parts != null) {
            return parts;
        }
        for (int end = s.length() - 1; end > 0; end--) {
            List<String> head = split(s.substring(0, end));
            if (head != null) {
                head.add(s.substring(end));
                return head;
            }
        }
        List<String> one = new ArrayList<>();
        one.add(s);
        return one;
    }

    /** The five tone forms of a syllable; empty for text that is not a syllable. */
    public static String[] getToneVariants(String syllable) {
        String[] forms = syllable == null ? null : syllableTags.get(normalize(syllable));
        return forms != null ? forms.clone() : new String[0];
    }

    /** Whether a pinyin search for the text has a list of characters: it is a single syllable. */
    public static boolean hasResults(String text) {
        return isSyllable(text);
    }

    /** The toneless syllable of a tone-marked reading ("zhōng" gives "zhong"); "" when it is none. */
    public static String toPinyinKey(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        String key = stripTones(pinyin.trim().toLowerCase());
        return SYLLABLE_SET.contains(key) ? key : "";
    }

    /**
     * Other valid spellings of the text with one commonly confused initial or final swapped
     * (zh/z, ch/c, sh/s, n/l, f/h, r/l; ang/an, eng/en, ing/in), in syllable order.
     */
    public static List<String> getFuzzyPinyin(String text) {
        Set<String> result = new LinkedHashSet<>();
        List<String> syllables = split(normalize(text));
        if (syllables == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < syllables.size(); i++) {
            for (String variant : fuzzyVariants(syllables.get(i))) {
                List<String> copy = new ArrayList<>(syllables);
                copy.set(i, variant);
                result.add(join(copy));
            }
        }
        result.remove(join(syllables));
        return new ArrayList<>(result);
    }

    /**
     * Longer syllables the last syllable of the text may be the start of, for text typed in part
     * ("shu" gives "shuai", "shuan", ..., "shuo").
     */
    public static List<String> getAbbrevPinyin(String text) {
        List<String> result = new ArrayList<>();
        List<String> syllables = split(normalize(text));
        if (syllables == null || syllables.isEmpty()) {
            return result;
        }
        String last = syllables.get(syllables.size() - 1);
        String head = join(syllables.subList(0, syllables.size() - 1));
        for (String s : SYLLABLE_SET) {
            if (s.length() > last.length() && s.startsWith(last)) {
                result.add(head + s);
            }
        }
        return result;
    }

    // ---- helpers ----

    static String normalize(String text) {
        return text.trim().toLowerCase().replace('v', 'ü');
    }

    private static List<String> split(String s) {
        return split(s, new java.util.HashSet<Integer>(), 0);
    }

    /** Splits s from index start; failed holds the starts known not to split, so each is tried once. */
    private static List<String> split(String s, Set<Integer> failed, int start) {
        if (start == s.length()) {
            return new ArrayList<>();
        }
        if (failed.contains(start)) {
            return null;
        }
        for (int len = Math.min(MAX_SYLLABLE_LENGTH, s.length() - start); len > 0; len--) {
            String head = s.substring(start, start + len);
            if (SYLLABLE_SET.contains(head)) {
                List<String> rest = split(s, failed, start + len);
                if (rest != null) {
                    rest.add(0, head);
                    return rest;
                }
            }
        }
        failed.add(start);
        return null;
    }

    private static List<String> fuzzyVariants(String syllable) {
        List<String> out = new ArrayList<>();
        for (String[] pair : FUZZY_INITIALS) {
            for (int k = 0; k < 2; k++) {
                String from = pair[k];
                String to = pair[1 - k];
                if (syllable.startsWith(from) && !(from.length() == 1 && syllable.startsWith(from + "h"))) {
                    String variant = to + syllable.substring(from.length());
                    if (SYLLABLE_SET.contains(variant)) {
                        out.add(variant);
                    }
                }
            }
        }
        for (String[] pair : FUZZY_FINALS) {
            for (int k = 0; k < 2; k++) {
                String from = pair[k];
                String to = pair[1 - k];
                if (syllable.endsWith(from)) {
                    String variant = syllable.substring(0, syllable.length() - from.length()) + to;
                    if (SYLLABLE_SET.contains(variant)) {
                        out.add(variant);
                    }
                }
            }
        }
        return out;
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    /**
     * Tones 1-4 then the plain syllable. The mark goes on a or e when present, on the o of "ou",
     * else on the last vowel.
     */
    static String[] toneForms(String syllable) {
        int at;
        if (syllable.indexOf('a') >= 0) {
            at = syllable.indexOf('a');
        } else if (syllable.indexOf('e') >= 0) {
            at = syllable.indexOf('e');
        } else if (syllable.contains("ou")) {
            at = syllable.indexOf("ou");
        } else {
            at = -1;
            for (int i = syllable.length() - 1; i >= 0; i--) {
                if (PLAIN_VOWELS.indexOf(syllable.charAt(i)) >= 0) {
                    at = i;
                    break;
                }
            }
        }
        String[] forms = new String[5];
        for (int tone = 0; tone < 4; tone++) {
            if (at < 0) {
                forms[tone] = syllable;
            } else {
                char marked = TONED_VOWELS[PLAIN_VOWELS.indexOf(syllable.charAt(at))].charAt(tone);
                forms[tone] = syllable.substring(0, at) + marked + syllable.substring(at + 1);
            }
        }
        forms[4] = syllable;
        return forms;
    }

    /** The reading without its tone marks ("lǜ" gives "lü"). */
    static String stripTones(String pinyin) {
        StringBuilder sb = new StringBuilder(pinyin.length());
        for (int i = 0; i < pinyin.length(); i++) {
            sb.append(plainVowel(pinyin.charAt(i)));
        }
        return sb.toString();
    }

    /** The tone 1-4 of a marked reading, or 5 for the neutral tone. */
    static int toneOf(String pinyin) {
        for (int i = 0; i < pinyin.length(); i++) {
            for (String toned : TONED_VOWELS) {
                int t = toned.indexOf(pinyin.charAt(i));
                if (t >= 0) {
                    return t + 1;
                }
            }
        }
        return 5;
    }

    private static char plainVowel(char c) {
        for (int v = 0; v < TONED_VOWELS.length; v++) {
            if (TONED_VOWELS[v].indexOf(c) >= 0) {
                return PLAIN_VOWELS.charAt(v);
            }
        }
        return c;
    }
}
