/*
 * Maps each of the sixteen four-letter personality codes to an int index and to display text, with
 * no methods. The int constants 0 to 15 serve as indexes into every array here, and each array
 * holds exactly sixteen entries in the same order, so one index picks the matching code, nickname,
 * premium key, letter breakdown, group labels and description. Entries are matched only by
 * position: adding, removing or reordering an entry in one array without doing the same in all the
 * others makes every later index return text for a different type.
 */
package com.meldenex.personalitytraittest.tools;

public class Trait {
    /**
     * Holds the text "trait" and, unlike every other field here, is not final, so any code can
     * assign it a new value at run time.
     */
    public static String PERSONALITY_TRAIT = "trait";
    public static final int ENFJ = 0;
    public static final int ENFP = 1;
    public static final int ENTJ = 2;
    public static final int ENTP = 3;
    public static final int ESFJ = 4;
    public static final int ESFP = 5;
    public static final int ESTJ = 6;
    public static final int ESTP = 7;
    public static final int INFJ = 8;
    public static final int INFP = 9;
    public static final int INTJ = 10;
    public static final int INTP = 11;
    public static final int ISFJ = 12;
    public static final int ISFP = 13;
    public static final int ISTJ = 14;
    public static final int ISTP = 15;

    /**
     * Plain code for each index, spelled the same as its constant name, so GET_TRAIT[ISTJ] is
     * GET_TRAIT[14], which is "ISTJ".
     */
    public static final String[] GET_TRAIT = {
            "ENFJ",      //0
            "ENFP",      //1
            "ENTJ",      //2
            "ENTP",      //3
            "ESFJ",      //4
            "ESFP",      //5
            "ESTJ",      //6
            "ESTP",      //7
            "INFJ",      //8
            "INFP",      //9
            "INTJ",      //10
            "INTP",      //11
            "ISFJ",      //12
            "ISFP",      //13
            "ISTJ",      //14
            "ISTP"       //15
    };

    /**
     * Each entry is the code from GET_TRAIT, a space-hyphen-space separator, then the nickname
     * from GET_TAG at the same index; index 3 joins "ENTP" and "The Visionary" into "ENTP - The
     * Visionary". The text is stored as written rather than built, so changing a nickname in
     * GET_TAG does not change this array.
     */
    public static final String[] GET_TRAIT_AND_TAG = {
            "ENFJ - The Teacher",      //0
            "ENFP - The Champion",      //1
            "ENTJ - The Commander",      //2
            "ENTP - The Visionary",      //3
            "ESFJ - The Provider",      //4
            "ESFP - The Performer",      //5
            "ESTJ - The Supervisor",      //6
            "ESTP - The Dynamo",      //7
            "INFJ - The Counselor",      //8
            "INFP - The Healer",      //9
            "INTJ - The Mastermind",      //10
            "INTP - The Architect",      //11
            "ISFJ - The Protector",      //12
            "ISFP - The Composer",      //13
            "ISTJ - The Inspector",      //14
            "ISTP - The Craftsman"       //15
    };

    /**
     * Each entry is GET_TRAIT_DESC_01 at the same index with "The " in front; index 11 gives "The
     * Architect" here and "Architect" there.
     */
    public static final String[] GET_TAG = {
            "The Teacher",      //0
            "The Champion",      //1
            "The Commander",      //2
            "The Visionary",      //3
            "The Provider",      //4
            "The Performer",      //5
            "The Supervisor",      //6
            "The Dynamo",      //7
            "The Counselor",      //8
            "The Healer",      //9
            "The Mastermind",      //10
            "The Architect",      //11
            "The Protector",      //12
            "The Composer",      //13
            "The Inspector",      //14
            "The Craftsman"       //15
    };

    /**
     * The code from GET_TRAIT with the prefix "premium_", so index 9 gives "premium_INFP"; only
     * the key text is held here, no content.
     */
    public static final String[] GET_PREMIUM_TRAIT = {
            "premium_ENFJ",      //0
            "premium_ENFP",      //1
            "premium_ENTJ",      //2
            "premium_ENTP",      //3
            "premium_ESFJ",      //4
            "premium_ESFP",      //5
            "premium_ESTJ",      //6
            "premium_ESTP",      //7
            "premium_INFJ",      //8
            "premium_INFP",      //9
            "premium_INTJ",      //10
            "premium_INTP",      //11
            "premium_ISFJ",      //12
            "premium_ISFP",      //13
            "premium_ISTJ",      //14
            "premium_ISTP"       //15
    };

    /**
     * Spells out the four letters of each code as words in code order, separated by three spaces:
     * E or I, then N (written "intuition") or S, then F or T, then J or P. Index 6, ESTJ, reads
     * Extravert, Sensing, Thinking, Judging.
     */
    public static final String[] GET_TRAIT_DESC1 = {
            "Extravert   intuition   Feeling   Judging",      //0
            "Extravert   intuition   Feeling   Perceiving",      //1
            "Extravert   intuition   Thinking   Judging",      //2
            "Extravert   intuition   Thinking   Perceiving",      //3
            "Extravert   Sensing   Feeling   Judging",      //4
            "Extravert   Sensing   Feeling   Perceiving",      //5
            "Extravert   Sensing   Thinking   Judging",      //6
            "Extravert   Sensing   Thinking   Perceiving",      //7
            "Introvert   intuition   Feeling   Judging",      //8
            "Introvert   intuition   Feeling   Perceiving",      //9
            "Introvert   intuition   Thinking   Judging",      //10
            "Introvert   intuition   Thinking   Perceiving",      //11
            "Introvert   Sensing   Feeling   Judging",      //12
            "Introvert   Sensing   Feeling   Perceiving",      //13
            "Introvert   Sensing   Thinking   Judging",      //14
            "Introvert   Sensing   Thinking   Perceiving"       //15
    };

    /**
     * Each entry is GET_TRAIT_DESC_01, GET_TRAIT_DESC_02 and GET_TRAIT_DESC_03 at the same index
     * joined by " | ", stored as written; index 5 joins Performer, Entertainer and Artist. An edit
     * to any of the three split arrays must be repeated here for the two forms to stay consistent.
     */
    public static final String[] GET_TRAIT_DESC = {
            "Teacher | Mentor | Diplomat",      //0
            "Champion | Advocate | Diplomat",      //1
            "Commander | Coordinator | Logician",      //2
            "Visionary | Engineer | Logician",      //3
            "Provider | Conservator | Guardian",      //4
            "Performer | Entertainer | Artist",      //5
            "Supervisor | Administrator | Guardian",      //6
            "Dynamo | Explorer | Artist",      //7
            "Counselor | Mentor | Diplomat",      //8
            "Healer | Advocate | Diplomat",      //9
            "Mastermind | Coordinator | Logician",      //10
            "Architect | Engineer | Logician",      //11
            "Protector | Conservator | Guardian",      //12
            "Composer | Entertainer | Artist",      //13
            "Inspector | Administrator | Guardian",      //14
            "Craftsman | Explorer | Artist"       //15
    };

    /**
     * First part of GET_TRAIT_DESC: a single nickname per type, with a different word at each of
     * the sixteen indexes.
     */
    public static final String[] GET_TRAIT_DESC_01 = {
            "Teacher",      //0
            "Champion",      //1
            "Commander",      //2
            "Visionary",      //3
            "Provider",      //4
            "Performer",      //5
            "Supervisor",      //6
            "Dynamo",      //7
            "Counselor",      //8
            "Healer",      //9
            "Mastermind",      //10
            "Architect",      //11
            "Protector",      //12
            "Composer",      //13
            "Inspector",      //14
            "Craftsman"       //15
    };

    /**
     * Second part of GET_TRAIT_DESC. The values repeat with a period of eight, so index i and i +
     * 8 always match and the word depends only on the last three letters, not on E or I; ENTP (3)
     * and INTP (11) both give "Engineer".
     */
    public static final String[] GET_TRAIT_DESC_02 = {
            "Mentor",      //0
            "Advocate",      //1
            "Coordinator",      //2
            "Engineer",      //3
            "Conservator",      //4
            "Entertainer",      //5
            "Administrator",      //6
            "Explorer",      //7
            "Mentor",      //8
            "Advocate",      //9
            "Coordinator",      //10
            "Engineer",      //11
            "Conservator",      //12
            "Entertainer",      //13
            "Administrator",      //14
            "Explorer"       //15
    };
    /**
     * Third part of GET_TRAIT_DESC, a four-way grouping set by the middle letters: N with F gives
     * Diplomat, N with T gives Logician, S with J gives Guardian and S with P gives Artist. For N
     * types the last letter does not matter and for S types the F or T letter does not matter, so
     * ESTJ (6) and ISFJ (12) are both Guardian.
     */
    public static final String[] GET_TRAIT_DESC_03 = {
            "Diplomat",      //0
            "Diplomat",      //1
            "Logician",      //2
            "Logician",      //3
            "Guardian",      //4
            "Artist",      //5
            "Guardian",      //6
            "Artist",      //7
            "Diplomat",      //8
            "Diplomat",      //9
            "Logician",      //10
            "Logician",      //11
            "Guardian",      //12
            "Artist",      //13
            "Guardian",      //14
            "Artist"       //15
    };

    public static final String[] GET_TRAIT_SUBTITLE = {
            "ENFJs are generally outgoing, enthusiastic, warm, empathetic, and supportive. They typically get their energy from being around people and enjoy social situations and building individual relationships.",      //0
            "ENFPs are generally warm, enthusiastic, creative, spontaneous, and compassionate. " +
                    "They are often outgoing and are energized by spending time with others." +
                    " They enjoy opportunities to meet new people and typically have a desire to" +
                    " create deep relationships with open communication. ",      //1
            "ENTJs are generally organized, decisive, direct, innovative, and driven to succeed." +
                    " They maintain a focus on the future and are inclined to see the big picture." +
                    " They are interested in new ideas and are able to understand difficult or complex information. ",      //2
            "ENTPs are generally enthusiastic, flexible, creative, conceptual, and clever." +
                    " They tend to focus on their external environment and they accurately assess" +
                    " situations and people. They are often quite talkative, outgoing, and " +
                    "entertaining. Their interest in creating and having fun often influences " +
                    "their ability to fit in at social gatherings. ",      //3
            "ESFJs are generally dependable, talkative, conscientious, and decisive. They are" +
                    " often outgoing and enjoy interacting and socializing with others. They " +
                    "also tend to be practical, organized, and committed to fulfilling their " +
                    "obligations. The ESFJ often has a clear understanding of what they " +
                    "perceive to be right and wrong. ",      //4
            "ESFPs are generally practical, enthusiastic, autonomous, and optimistic." +
                    " They are usually outgoing and tend to get their energy from being around " +
                    "people. They enjoy socializing and incorporate fun into any environment" +
                    " or situation. They are also quite like able and people are often " +
                    "drawn to them. ",      //5
            "ESTJs are generally practical, outgoing, organized, structured, and " +
                    "decisive. They tend to focus their energy on their external surroundings " +
                    "and enjoy interacting with people. The ESTJ often has as clear set of " +
                    "beliefs and will live their lives by these standards. They are" +
                    " generally comfortable in sharing their opinions and views with others. ",      //6
            "ESTPs are generally straightforward, realistic, spontaneous, and logical." +
                    " They tend to focus their energy on their surrounding environment and " +
                    "enjoy interacting and socializing with people. They are often quite " +
                    "outgoing and enjoy being the focus of people\u2019s attention. The ESTP" +
                    " also tends to be dramatic, enthusiastic, and incorporates fun and " +
                    "humor into all aspects of life. ",      //7
            "INFJs are generally compassionate, creative, helpful, and are often known for " +
                    "their integrity. They tend to focus their energy inward and re-energize through spending time on their own. " +
                    "INFJs are typically private and generally share their thoughts and feelings with people they know. The INFJ " +
                    "may also have a high commitment to their strong value system.",      //8
            "INFPs are generally flexible, thoughtful, considerate, and faithful. " +
                    "They are often quite private, reserved, and share their inner thoughts with " +
                    "carefully selected people. The INFP is guided by their inner values, morals" +
                    " and ideals. They evaluate their options and make decisions that are " +
                    "consistent with their values in order to maintain an inner harmony. ",      //9
            "INTJs are often insightful, future-focused, rational, firm-minded, and calm." +
                    " They are driven to succeed, have high standards, value continuous improvement " +
                    "and are often seen as perfectionists. The INTJ is often logical and decisive " +
                    "and uses an objective approach to analyzing situations. ",      //10
            "INTPs are generally flexible, analytical, conceptual, independent and private. " +
                    "They tend to focus their energy in their internal world and logically analyze" +
                    " theories and abstract concepts. To facilitate their understanding of " +
                    "conceptually difficult issues, the INTP often focuses on organizing their " +
                    "internal thoughts. ",      //11
            "ISFJs are generally kind, practical, warm, loyal and thoughtful. They focus " +
                    "their energy inward and re-energize through spending time on their own. " +
                    "The ISFJ is often shy and quiet and generally only shares their thoughts" +
                    " and feelings with close friends. Family is important to an ISFJ and they " +
                    "also value facts, precision and accuracy. ",      //12
            "ISFPs are generally flexible, practical, action-orientated, and empathetic." +
                    " They are also commonly seen as lighthearted, easygoing, and joyful. " +
                    "The ISFP tends to be quiet and usually only shares their deeper feelings" +
                    " and thoughts with people they are comfortable around. The ISFP has " +
                    "strong personal values and will live their lives to reflect these values. ",      //13
            "ISTJs are generally practical, responsible, stable and often quiet and " +
                    "serious. They focus their energy inward and re-energize through spending " +
                    "time on their own. ISTJs are typically very private and generally share " +
                    "their thoughts and acquired information with close friends. They follow" +
                    " set rules and regulations and value tradition, community involvement, " +
                    "and hard work. ",      //14
            "ISTPs are generally quiet, spontaneous, adaptable, easygoing, and logical. " +
                    "They tend to focus their energy inward and re-energize through spending " +
                    "time on their own. The ISTP may be shy around people they are getting to" +
                    " know and generally keep to themselves unless they feel particularly " +
                    "passionate about a topic or are driven into action by a situation. "       //15
    };
}
