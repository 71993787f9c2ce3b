/*
 * Maps small integer indices to the languages and currencies the app offers, and language strings
 * back to indices, so a selection can be stored as an int. Each instance builds two SparseArrays
 * (index to Locale, index to currency code) and refills a static string-to-index table. The lookup
 * methods read those and substitute English or "USD" for unknown indices. The index constants, the
 * parallel arrays and a lazily filled currency TreeMap are static and work without an instance,
 * and isCurrencyMoneyInteger marks five currencies as integer-valued.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.util.SparseArray;

import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

public class SupportLanguage {
    /**
     * Two-letter codes in a list separate from LanguageIndex and LOCALE_ARRAY. It has 12 entries
     * and no Italian or Russian, so its positions do not line up with LanguageIndex (position 1 is
     * "zh", position 6 is "es").
     */
    public static String[] supportedLanguage = new String[]{
            "en", "zh","ja", "ko","fr", "de", "es", "nl", "th", "ms", "in", "vi"
    };

    /**
     * Keyed by LanguageIndex values 0..14 with no gaps, which getSupportLanguageArray relies on.
     */
    private SparseArray<Locale> supportLocaleMapping;

    /**
     * Static, so it is shared by all instances. Every constructor call replaces it with a freshly
     * built map of identical content.
     */
    private static HashMap<String, Integer> languageStringToIndexMapping = new HashMap<>();

    private SparseArray<String> supportCurrencyMapping;

    /**
     * Shared static cache, filled on the first getCurrencyTreeMap call that finds it empty.
     */
    private static TreeMap<Integer, String> mCurrencyTreeMap = new TreeMap<>();

    /**
     * Position i holds the code whose CurrencyIndex constant is i; for example, CURRENCY[11] is
     * "USD" and CurrencyIndex.USD is 11.
     */
    public static final String[] CURRENCY = {"AUD", "CAD", "CNY", "EUR", "GBP", "HKD", "JPY", "KRW", "SGD",
            "THB", "TWD", "USD", "MYR", "INR", "IDR", "VND"};

    /**
     * Same order as LanguageIndex, so LOCALE_ARRAY[LanguageIndex.THAI] (11) is the "th" locale.
     * Where Locale has no constant, a language-only locale with an empty country is built.
     */
    public static Locale[] LOCALE_ARRAY = {
            Locale.ENGLISH,             // english
            Locale.TRADITIONAL_CHINESE, // traditional chinese
            Locale.SIMPLIFIED_CHINESE,  // simplified chinese
            Locale.JAPANESE,            // japanese
            Locale.KOREAN,              // korean
            Locale.FRENCH,              // french
            Locale.GERMAN,              // german
            new Locale("es", ""),       // spanish
            Locale.ITALIAN,             // italian

            new Locale("ru", ""),       // russian
            new Locale("nl", ""),       // dutch
            new Locale("th", ""),       // thai
            new Locale("ms", ""),       // malay
            new Locale("in", ""),       // indonesian
            new Locale("vi", "")        // vietnamese
    };

    /**
     * Integer ids 0..15 for currencies. They key supportCurrencyMapping and mCurrencyTreeMap,
     * select the cases in isCurrencyMoneyInteger and match positions in CURRENCY.
     */
    public static class CurrencyIndex {
        public static final int AUD = 0;
        public static final int CAD = 1;
        public static final int CNY = 2;
        public static final int EUR = 3;
        public static final int GBP = 4;
        public static final int HKD = 5;
        public static final int JPY = 6;
        public static final int KRW = 7;
        public static final int SGD = 8;
        public static final int THB = 9;
        public static final int TWD = 10;
        public static final int USD = 11;
        public static final int MYR = 12;
        public static final int INR = 13;
        public static final int IDR = 14;
        public static final int VND = 15;
    }

    /**
     * Ids 0..14, used as keys of supportLocaleMapping and as values of
     * languageStringToIndexMapping. 0 (ENGLISH) doubles as the fallback of getLanguageIndex.
     */
    public static class LanguageIndex {
        public static final int ENGLISH = 0;
        public static final int TRADITIONAL_CHINESE = 1;
        public static final int SIMPLIFIED_CHINESE = 2;
        public static final int JAPANESE = 3;
        public static final int KOREAN = 4;
        public static final int FRENCH = 5;
        public static final int GERMAN = 6;
        public static final int SPANISH = 7;
        public static final int ITALIAN = 8;
        public static final int RUSSIAN = 9;
        public static final int NETHERLANDS = 10;
        public static final int THAI = 11;
        public static final int MALAY = 12;
        public static final int INDONESIAN = 13;
        public static final int VIETNAMESE = 14;
    }

    public SupportLanguage() {
        // append is called in ascending key order, which SparseArray can add at the end without
        // re-sorting.
        supportLocaleMapping = new SparseArray<>();
        supportLocaleMapping.append(LanguageIndex.ENGLISH,Locale.ENGLISH);
        supportLocaleMapping.append(LanguageIndex.TRADITIONAL_CHINESE,Locale.TRADITIONAL_CHINESE);
        supportLocaleMapping.append(LanguageIndex.SIMPLIFIED_CHINESE,Locale.SIMPLIFIED_CHINESE);
        supportLocaleMapping.append(LanguageIndex.JAPANESE,Locale.JAPANESE);
        supportLocaleMapping.append(LanguageIndex.KOREAN,Locale.KOREAN);
        supportLocaleMapping.append(LanguageIndex.FRENCH,Locale.FRENCH);
        supportLocaleMapping.append(LanguageIndex.GERMAN,Locale.GERMAN);
        supportLocaleMapping.append(LanguageIndex.SPANISH,new Locale("es", ""));
        supportLocaleMapping.append(LanguageIndex.ITALIAN,Locale.ITALIAN);

        supportLocaleMapping.append(LanguageIndex.RUSSIAN,new Locale("ru", ""));
        supportLocaleMapping.append(LanguageIndex.NETHERLANDS,new Locale("nl", ""));
        supportLocaleMapping.append(LanguageIndex.THAI,new Locale("th", ""));
        supportLocaleMapping.append(LanguageIndex.MALAY,new Locale("ms", ""));
        supportLocaleMapping.append(LanguageIndex.INDONESIAN,new Locale("in", ""));
        supportLocaleMapping.append(LanguageIndex.VIETNAMESE,new Locale("vi", ""));

        // Entries go in with keys 0..15 in order, so position i of the array is currency id i.
        supportCurrencyMapping = new SparseArray<>();
        supportCurrencyMapping.append(CurrencyIndex.AUD,"AUD");
        supportCurrencyMapping.append(CurrencyIndex.CAD,"CAD");
        supportCurrencyMapping.append(CurrencyIndex.CNY,"CNY");
        supportCurrencyMapping.append(CurrencyIndex.EUR,"EUR");
        supportCurrencyMapping.append(CurrencyIndex.GBP,"GBP");
        supportCurrencyMapping.append(CurrencyIndex.HKD,"HKD");
        supportCurrencyMapping.append(CurrencyIndex.JPY,"JPY");
        supportCurrencyMapping.append(CurrencyIndex.KRW,"KRW");
        supportCurrencyMapping.append(CurrencyIndex.SGD,"SGD");
        supportCurrencyMapping.append(CurrencyIndex.THB,"THB");
        supportCurrencyMapping.append(CurrencyIndex.TWD,"TWD");
        supportCurrencyMapping.append(CurrencyIndex.USD,"USD");

        supportCurrencyMapping.append(CurrencyIndex.MYR,"MYR");
        supportCurrencyMapping.append(CurrencyIndex.INR,"INR");
        supportCurrencyMapping.append(CurrencyIndex.IDR,"IDR");
        supportCurrencyMapping.append(CurrencyIndex.VND,"VND");

        // Runs after both SparseArrays are filled, so the shared lookup table is ready before any
        // method on this instance is used.
        initLanguageHashMap();
    }

    private void initLanguageHashMap() {
        languageStringToIndexMapping = new HashMap<>();
        // Keys are Locale.toString forms such as "en", "zh_TW" and "zh_CN", plus the script tags
        // "zh-Hant"/"zh_Hant" and "zh-Hans"/"zh_Hans" in both separator styles, so every Chinese
        // spelling here resolves to one index. Lookups are exact and case-sensitive, so "EN" or
        // "en_US" find nothing.
        languageStringToIndexMapping.put(Locale.ENGLISH.toString(), LanguageIndex.ENGLISH);

        languageStringToIndexMapping.put(Locale.TRADITIONAL_CHINESE.toString(), LanguageIndex.TRADITIONAL_CHINESE);
        languageStringToIndexMapping.put("zh-Hant", LanguageIndex.TRADITIONAL_CHINESE);
        languageStringToIndexMapping.put("zh_Hant", LanguageIndex.TRADITIONAL_CHINESE);

        languageStringToIndexMapping.put(Locale.SIMPLIFIED_CHINESE.toString(), LanguageIndex.SIMPLIFIED_CHINESE);
        languageStringToIndexMapping.put("zh-Hans", LanguageIndex.SIMPLIFIED_CHINESE);
        languageStringToIndexMapping.put("zh_Hans", LanguageIndex.SIMPLIFIED_CHINESE);

        languageStringToIndexMapping.put(Locale.JAPANESE.toString(), LanguageIndex.JAPANESE);
        languageStringToIndexMapping.put(Locale.KOREAN.toString(), LanguageIndex.KOREAN);
        languageStringToIndexMapping.put(Locale.FRENCH.toString(), LanguageIndex.FRENCH);
        languageStringToIndexMapping.put(Locale.GERMAN.toString(), LanguageIndex.GERMAN);
        languageStringToIndexMapping.put("es", LanguageIndex.SPANISH);
        languageStringToIndexMapping.put(Locale.ITALIAN.toString(), LanguageIndex.ITALIAN);

        languageStringToIndexMapping.put("ru", LanguageIndex.RUSSIAN);
        languageStringToIndexMapping.put("nl", LanguageIndex.NETHERLANDS);
        languageStringToIndexMapping.put("th", LanguageIndex.THAI);
        languageStringToIndexMapping.put("ms", LanguageIndex.MALAY);
        languageStringToIndexMapping.put("in", LanguageIndex.INDONESIAN);
        languageStringToIndexMapping.put("vi", LanguageIndex.VIETNAMESE);
    }

    public ArrayList<Locale> getSupportLanguageArray() {

        ArrayList<Locale> languageArray = new ArrayList<Locale>();
        // Uses get(i) with the position as the key, which works only because the keys run 0..14
        // without gaps. The result lists locales in LanguageIndex order.
        for (int i = 0; i < supportLocaleMapping.size(); ++i)
            languageArray.add(i,supportLocaleMapping.get(i));
        return languageArray;
    }

    public Locale getSupportLanguageFormIndex(int index) {
        // An index outside 0..14, such as -1 or 20, returns Locale.ENGLISH rather than null.
        return supportLocaleMapping.get(index, Locale.ENGLISH);
    }

    public String getSupportLanguageKeyFormIndex(int index) {
        // Applies the same English fallback before handing the locale to LanguageCodeConverter for
        // its code.
        return LanguageCodeConverter.getLanguageCode(supportLocaleMapping.get(index, Locale.ENGLISH));
    }

    public ArrayList<String> getSupportCurrencyArray() {

        ArrayList<String> currencyArray = new ArrayList<String>();
        // Same contiguous-key assumption as the language list: position i holds the code for
        // CurrencyIndex i.
        for (int i = 0; i < supportCurrencyMapping.size(); ++i)
            currencyArray.add(i,supportCurrencyMapping.get(i));
        return currencyArray;
    }

    public String getSupportCurrencyFormIndex(int index) {
        // Unknown indices fall back to "USD"; for example, 16 gives "USD".
        return supportCurrencyMapping.get(index, "USD");
    }

    public int getLanguageIndex(String language) {

        // Starts at 0 (ENGLISH), which is returned for any string not in the table, for a null
        // argument, and when the lookup throws. For example, "zh-Hant" gives 1, "zh_CN" gives 2
        // and "pt" gives 0.
        int languageIndex = 0;

        try {
            // Rebuilds the table when it is null so that the containsKey call below always has a
            // map to read.
            if(null == languageStringToIndexMapping)
                initLanguageHashMap();

            if(languageStringToIndexMapping.containsKey(language))
                languageIndex = languageStringToIndexMapping.get(language);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return languageIndex;
    }

    public static TreeMap<Integer,String> getCurrencyTreeMap(){
        // Fills the cache only while it is empty and returns the same map object every time, so
        // any change a caller makes is seen by all later callers. TreeMap iterates keys in
        // ascending order, from AUD (0) through VND (15).
        if(mCurrencyTreeMap.isEmpty()) {
            mCurrencyTreeMap.put(CurrencyIndex.AUD, "AUD");
            mCurrencyTreeMap.put(CurrencyIndex.CAD, "CAD");
            mCurrencyTreeMap.put(CurrencyIndex.CNY, "CNY");
            mCurrencyTreeMap.put(CurrencyIndex.EUR, "EUR");
            mCurrencyTreeMap.put(CurrencyIndex.GBP, "GBP");
            mCurrencyTreeMap.put(CurrencyIndex.HKD, "HKD");
            mCurrencyTreeMap.put(CurrencyIndex.JPY, "JPY");
            mCurrencyTreeMap.put(CurrencyIndex.KRW, "KRW");
            mCurrencyTreeMap.put(CurrencyIndex.SGD, "SGD");
            mCurrencyTreeMap.put(CurrencyIndex.THB, "THB");
            mCurrencyTreeMap.put(CurrencyIndex.TWD, "TWD");
            mCurrencyTreeMap.put(CurrencyIndex.USD, "USD");
            mCurrencyTreeMap.put(CurrencyIndex.MYR,"MYR");
            mCurrencyTreeMap.put(CurrencyIndex.INR,"INR");
            mCurrencyTreeMap.put(CurrencyIndex.IDR, "IDR");
            mCurrencyTreeMap.put(CurrencyIndex.VND, "VND");
        }
        return mCurrencyTreeMap;
    }

    public static boolean isCurrencyMoneyInteger(int currencyIndex){
        // Returns true only for JPY, KRW, TWD, THB and INR. For example, 6 (JPY) gives true, while
        // 11 (USD) and any unknown index give false.
        switch (currencyIndex){
            case CurrencyIndex.JPY :
            case CurrencyIndex.KRW :
            case CurrencyIndex.TWD :
            case CurrencyIndex.THB :
            case CurrencyIndex.INR :
                return true;
            default:
                return false;
        }
    }
}
