/*
 * Holds fixed tables of integer resource ids in static int arrays, plus static int positions that
 * each name one slot in those arrays. Nothing here computes anything. A reader picks an array,
 * then uses a matching styleableNIndexK value to read one entry; for example,
 * styleable26[styleable26Index18] yields 2130968752. Every field is public, static and not final,
 * so all state is shared through the class and set once when the class initializes. Each Index
 * value equals the number after Index in its name, and it counts slots in the array named by its
 * prefix, so an array and its Index fields must change together.
 */
package app.resources2;

// Arrays of attribute resource ids, and for each array the positions of its attributes within it.
public final class ResourceIds {
    /**
     * Index fields are declared interleaved across arrays rather than grouped by array, so find
     * the ones for a given array by searching for its styleableN prefix. Because none of these
     * initializers refers to another field, their textual initialization order does not matter.
     * Here slot 18 of styleable26 reads 2130968752, counted from 0 past the seven smaller ids at
     * slots 0 to 6. Being non-final, these ints are not compile-time constants, so callers read
     * their current value at run time instead of having it inlined.
     */
    public static int styleable26Index18 = 18;
    /**
     * Slot 12 of styleable31 reads 2130969264. styleable31 has 20 ids, so its valid positions run
     * from 0 to 19, and a value of 20 or more would throw ArrayIndexOutOfBoundsException on read.
     */
    public static int styleable31Index12 = 12;
    /**
     * styleable65 has four ids, so its positions are 0 to 3; position 0 reads 2130968643.
     */
    public static int styleable65Index0 = 0;
    public static int styleable91Index18 = 18;
    /**
     * Positions in styleable117 cannot be derived from the id values. Its ids climb by one from
     * 2130969531 but skip 2130969554, so from slot 23 on each id is one higher than the first id
     * plus the slot. Slot 2 still reads 2130969533, while slot 23 reads 2130969555, not
     * 2130969554. Always read through the array with the index rather than adding the slot to the
     * first id.
     */
    public static int styleable117Index2 = 2;
    /**
     * styleable120 holds 65 ids at slots 0 to 64; slot 11 reads 2130968684, the seventh id of the
     * run that starts at slot 5.
     */
    public static int styleable120Index11 = 11;
    public static int styleable26Index19 = 19;
    public static int styleable31Index13 = 13;
    public static int styleable65Index1 = 1;
    /**
     * styleable73 and styleable74 hold the same two ids in the same order. They are still separate
     * array objects with their own Index fields, so a write into one leaves the other unchanged.
     */
    public static int styleable73Index0 = 0;
    public static int styleable91Index19 = 19;
    public static int styleable117Index3 = 3;
    public static int styleable120Index12 = 12;
    /**
     * styleable121 has three ids. Slot 0 reads 16842804, which is also the first id of
     * styleable16, styleable17, styleable26, styleable77 and styleable123.
     */
    public static int styleable121Index0 = 0;
    public static int styleable26Index20 = 20;
    public static int styleable31Index14 = 14;
    public static int styleable65Index2 = 2;
    public static int styleable73Index1 = 1;
    public static int styleable91Index20 = 20;
    public static int styleable117Index4 = 4;
    public static int styleable120Index13 = 13;
    public static int styleable121Index1 = 1;
    /**
     * styleable19 holds seven ids at positions 0 to 6, and slot 0 reads 2130968642.
     */
    public static int styleable19Index0 = 0;
    public static int styleable26Index21 = 21;
    public static int styleable31Index15 = 15;
    public static int styleable65Index3 = 3;
    public static int styleable117Index5 = 5;
    public static int styleable120Index14 = 14;
    public static int styleable121Index2 = 2;
    public static int styleable19Index1 = 1;
    public static int styleable26Index22 = 22;
    public static int styleable31Index16 = 16;
    /**
     * These two positions serve styleable74. Because its content matches styleable73,
     * styleable74Index1 and styleable73Index1 both land on 2130969666.
     */
    public static int styleable74Index0 = 0;
    public static int styleable117Index6 = 6;
    public static int styleable120Index15 = 15;
    public static int styleable19Index2 = 2;
    public static int styleable26Index23 = 23;
    public static int styleable31Index17 = 17;
    public static int styleable74Index1 = 1;
    public static int styleable117Index7 = 7;
    public static int styleable120Index16 = 16;
    public static int styleable19Index3 = 3;
    public static int styleable26Index24 = 24;
    public static int styleable31Index18 = 18;
    /**
     * styleable67 is a one-element array, so 0 is its only valid position.
     */
    public static int styleable67Index0 = 0;
    public static int styleable117Index8 = 8;
    public static int styleable120Index17 = 17;
    public static int styleable19Index4 = 4;
    public static int styleable26Index25 = 25;
    public static int styleable31Index19 = 19;
    public static int styleable75Index0 = 0;
    public static int styleable117Index9 = 9;
    public static int styleable120Index18 = 18;
    public static int styleable19Index5 = 5;
    public static int styleable26Index26 = 26;
    public static int styleable68Index0 = 0;
    public static int styleable75Index1 = 1;
    public static int styleable117Index10 = 10;
    public static int styleable120Index19 = 19;
    public static int styleable19Index6 = 6;
    public static int styleable26Index27 = 27;
    /**
     * styleable32 holds two ids, 2130969107 and 2130969108, so positions 0 and 1 are its only
     * valid ones.
     */
    public static int styleable32Index0 = 0;
    public static int styleable68Index1 = 1;
    /**
     * styleable97 has one id, 2130969250, which is also slot 1 of styleable30.
     */
    public static int styleable97Index0 = 0;
    public static int styleable117Index11 = 11;
    public static int styleable120Index20 = 20;
    public static int styleable26Index28 = 28;
    public static int styleable32Index1 = 1;
    public static int styleable68Index2 = 2;
    public static int styleable76Index0 = 0;
    public static int styleable117Index12 = 12;
    public static int styleable120Index21 = 21;
    public static int styleable26Index29 = 29;
    public static int styleable68Index3 = 3;
    public static int styleable76Index1 = 1;
    public static int styleable117Index13 = 13;
    public static int styleable120Index22 = 22;
    public static int styleable26Index30 = 30;
    public static int styleable68Index4 = 4;
    public static int styleable76Index2 = 2;
    public static int styleable117Index14 = 14;
    public static int styleable120Index23 = 23;
    public static int styleable26Index31 = 31;
    public static int styleable68Index5 = 5;
    public static int styleable117Index15 = 15;
    public static int styleable120Index24 = 24;
    /**
     * The same id can sit at different slots in different arrays. 2130969462 is at slot 16 in
     * styleable23, 17 in styleable68, 21 in styleable91, 38 in styleable26 and 55 in styleable120.
     * A position therefore only means something with the array named in its prefix: pairing
     * styleable23Index16 with styleable26 would read 2130968750 instead.
     */
    public static int styleable23Index0 = 0;
    public static int styleable26Index32 = 32;
    public static int styleable68Index6 = 6;
    public static int styleable77Index0 = 0;
    /**
     * styleable101 holds the single id 2130969058 at position 0.
     */
    public static int styleable101Index0 = 0;
    public static int styleable117Index16 = 16;
    public static int styleable120Index25 = 25;
    public static int styleable23Index1 = 1;
    public static int styleable26Index33 = 33;
    public static int styleable68Index7 = 7;
    public static int styleable77Index1 = 1;
    public static int styleable117Index17 = 17;
    public static int styleable120Index26 = 26;
    public static int styleable23Index2 = 2;
    public static int styleable26Index34 = 34;
    public static int styleable68Index8 = 8;
    public static int styleable77Index2 = 2;
    /**
     * styleable102 has a single id, 2130968666, read at position 0.
     */
    public static int styleable102Index0 = 0;
    public static int styleable117Index18 = 18;
    public static int styleable120Index27 = 27;
    public static int styleable23Index3 = 3;
    public static int styleable26Index35 = 35;
    public static int styleable68Index9 = 9;
    public static int styleable117Index19 = 19;
    public static int styleable120Index28 = 28;
    public static int styleable23Index4 = 4;
    public static int styleable26Index36 = 36;
    public static int styleable68Index10 = 10;
    public static int styleable117Index20 = 20;
    public static int styleable120Index29 = 29;
    public static int styleable23Index5 = 5;
    public static int styleable26Index37 = 37;
    public static int styleable68Index11 = 11;
    /**
     * styleable79 has three ids; positions 0 to 2 read 2130969309, 2130969519 and 2130969614.
     */
    public static int styleable79Index0 = 0;
    /**
     * Like styleable117, styleable104 has a gap in its run of ids: 2130968854 to 2130968858, then
     * 2130968860 onward. So slot 5 reads 2130968860, not 2130968859.
     */
    public static int styleable104Index0 = 0;
    public static int styleable117Index21 = 21;
    public static int styleable120Index30 = 30;
    public static int styleable23Index6 = 6;
    /**
     * Slot 39 of styleable26 reads 2130969465. Slot 41 is its last, reading 2130969591.
     */
    public static int styleable26Index39 = 39;
    public static int styleable68Index12 = 12;
    public static int styleable79Index1 = 1;
    public static int styleable104Index1 = 1;
    public static int styleable117Index22 = 22;
    public static int styleable120Index31 = 31;
    public static int styleable23Index7 = 7;
    public static int styleable26Index40 = 40;
    public static int styleable68Index13 = 13;
    public static int styleable79Index2 = 2;
    public static int styleable104Index2 = 2;
    public static int styleable117Index23 = 23;
    public static int styleable120Index32 = 32;
    public static int styleable23Index8 = 8;
    public static int styleable26Index41 = 41;
    public static int styleable68Index14 = 14;
    public static int styleable104Index3 = 3;
    public static int styleable117Index24 = 24;
    public static int styleable120Index33 = 33;
    public static int styleable23Index9 = 9;
    /**
     * styleable44 holds 2130968659 and 2130968660, while styleable46 holds only 2130968659.
     * Position 0 reads the same id in both arrays; position 1 exists only in styleable44.
     */
    public static int styleable44Index0 = 0;
    public static int styleable68Index15 = 15;
    public static int styleable104Index4 = 4;
    public static int styleable117Index25 = 25;
    public static int styleable120Index34 = 34;
    public static int styleable23Index10 = 10;
    /**
     * styleable27 has seven ids at positions 0 to 6, starting with 2130968736 at slot 0.
     */
    public static int styleable27Index0 = 0;
    public static int styleable44Index1 = 1;
    public static int styleable68Index16 = 16;
    public static int styleable104Index5 = 5;
    public static int styleable120Index35 = 35;
    public static int styleable23Index11 = 11;
    public static int styleable27Index1 = 1;
    /**
     * Slot 19 of styleable68 reads 2130969514, and slot 20, the last of its 21 ids, reads
     * 2130969515.
     */
    public static int styleable68Index19 = 19;
    public static int styleable104Index6 = 6;
    /**
     * styleable118 puts twelve smaller ids before four larger ones. Position 0 reads 16842901, and
     * position 12 is the first of the larger group, 2130968999.
     */
    public static int styleable118Index0 = 0;
    public static int styleable120Index36 = 36;
    public static int styleable23Index12 = 12;
    public static int styleable27Index2 = 2;
    public static int styleable68Index20 = 20;
    public static int styleable104Index7 = 7;
    public static int styleable118Index1 = 1;
    public static int styleable120Index37 = 37;
    public static int styleable23Index13 = 13;
    public static int styleable27Index3 = 3;
    public static int styleable46Index0 = 0;
    public static int styleable104Index8 = 8;
    public static int styleable118Index2 = 2;
    public static int styleable120Index38 = 38;
    public static int styleable23Index14 = 14;
    public static int styleable27Index4 = 4;
    /**
     * styleable69 holds three ids. Slot 0 reads 2130968735, and slots 1 and 2 read 2130969460 and
     * 2130969482, the same ids found at slots 4 and 6 of styleable27.
     */
    public static int styleable69Index0 = 0;
    public static int styleable104Index9 = 9;
    public static int styleable118Index3 = 3;
    public static int styleable120Index39 = 39;
    public static int styleable23Index15 = 15;
    public static int styleable27Index5 = 5;
    /**
     * styleable47 has two ids, 2130969079 at slot 0 and 2130969178 at slot 1.
     */
    public static int styleable47Index0 = 0;
    public static int styleable69Index1 = 1;
    public static int styleable118Index4 = 4;
    public static int styleable120Index40 = 40;
    public static int styleable23Index16 = 16;
    public static int styleable27Index6 = 6;
    public static int styleable47Index1 = 1;
    public static int styleable69Index2 = 2;
    public static int styleable118Index5 = 5;
    public static int styleable120Index41 = 41;
    public static int styleable118Index6 = 6;
    public static int styleable120Index42 = 42;
    /**
     * styleable70 holds ten ids. Position 1 reads 2130968884, the id right after the first one,
     * 16843277.
     */
    public static int styleable70Index1 = 1;
    public static int styleable118Index7 = 7;
    public static int styleable120Index43 = 43;
    /**
     * styleable29 holds 2130968773 and 2130968776 at positions 0 and 1.
     */
    public static int styleable29Index0 = 0;
    public static int styleable70Index2 = 2;
    public static int styleable108Index0 = 0;
    public static int styleable118Index8 = 8;
    public static int styleable120Index44 = 44;
    /**
     * Slot 0 of styleable26 reads 16842804. Its first seven slots, 0 to 6, hold the smaller ids,
     * and the run starting at 2130968737 begins at slot 7.
     */
    public static int styleable26Index0 = 0;
    public static int styleable29Index1 = 1;
    /**
     * styleable50 has three ids, and slot 2 reads 2130969011.
     */
    public static int styleable50Index0 = 0;
    public static int styleable70Index3 = 3;
    public static int styleable91Index0 = 0;
    public static int styleable108Index1 = 1;
    public static int styleable118Index9 = 9;
    public static int styleable120Index45 = 45;
    public static int styleable26Index1 = 1;
    public static int styleable50Index1 = 1;
    public static int styleable70Index4 = 4;
    public static int styleable91Index1 = 1;
    public static int styleable108Index2 = 2;
    public static int styleable118Index10 = 10;
    public static int styleable120Index46 = 46;
    public static int styleable26Index2 = 2;
    /**
     * styleable30 positions 0 to 2 read 2130968774, 2130969250 and 2130969461.
     */
    public static int styleable30Index0 = 0;
    public static int styleable50Index2 = 2;
    /**
     * Slot 6 of styleable70 reads 2130969435, the id after 2130969315 at slot 5.
     */
    public static int styleable70Index6 = 6;
    public static int styleable91Index2 = 2;
    public static int styleable108Index3 = 3;
    /**
     * Slot 12 of styleable118 reads 2130968999, and slot 14 reads 2130969562.
     */
    public static int styleable118Index12 = 12;
    public static int styleable120Index47 = 47;
    /**
     * styleable11 has eight ids at positions 0 to 7. Slot 0 reads 16842964, and slot 3 reads
     * 2130968928, an id that also appears in other arrays including styleable1, styleable21,
     * styleable43, styleable45, styleable68, styleable89, styleable91 and styleable108.
     */
    public static int styleable11Index0 = 0;
    public static int styleable26Index3 = 3;
    public static int styleable30Index1 = 1;
    public static int styleable70Index7 = 7;
    public static int styleable91Index3 = 3;
    public static int styleable108Index4 = 4;
    public static int styleable118Index14 = 14;
    public static int styleable120Index48 = 48;
    public static int styleable11Index1 = 1;
    public static int styleable26Index4 = 4;
    public static int styleable30Index2 = 2;
    public static int styleable70Index8 = 8;
    public static int styleable91Index4 = 4;
    public static int styleable108Index5 = 5;
    public static int styleable120Index49 = 49;
    public static int styleable11Index2 = 2;
    public static int styleable26Index5 = 5;
    public static int styleable70Index9 = 9;
    public static int styleable91Index5 = 5;
    public static int styleable108Index6 = 6;
    /**
     * styleable119 has one id, 2130969588, at position 0.
     */
    public static int styleable119Index0 = 0;
    public static int styleable120Index50 = 50;
    public static int styleable11Index3 = 3;
    public static int styleable26Index6 = 6;
    public static int styleable31Index0 = 0;
    public static int styleable91Index6 = 6;
    public static int styleable108Index7 = 7;
    public static int styleable120Index51 = 51;
    public static int styleable11Index4 = 4;
    public static int styleable26Index7 = 7;
    public static int styleable31Index1 = 1;
    /**
     * styleable71 has ten ids. Slots 0 to 3 hold 16843191 to 16843194, the same four ids found at
     * slots 1 to 4 of styleable68.
     */
    public static int styleable71Index0 = 0;
    public static int styleable91Index7 = 7;
    /**
     * Slot 0 of styleable120 reads 16842766. Slots 0 to 4 hold the smaller ids, and the larger
     * ones start at slot 5 with 2130968678.
     */
    public static int styleable120Index0 = 0;
    public static int styleable120Index52 = 52;
    public static int styleable11Index5 = 5;
    public static int styleable26Index8 = 8;
    public static int styleable31Index2 = 2;
    public static int styleable71Index1 = 1;
    public static int styleable91Index8 = 8;
    public static int styleable120Index1 = 1;
    public static int styleable120Index53 = 53;
    public static int styleable11Index6 = 6;
    public static int styleable26Index9 = 9;
    public static int styleable31Index3 = 3;
    public static int styleable71Index2 = 2;
    public static int styleable91Index9 = 9;
    public static int styleable120Index2 = 2;
    public static int styleable120Index54 = 54;
    public static int styleable11Index7 = 7;
    public static int styleable26Index10 = 10;
    public static int styleable31Index4 = 4;
    public static int styleable71Index3 = 3;
    public static int styleable91Index10 = 10;
    public static int styleable120Index3 = 3;
    /**
     * Slot 57 of styleable120 reads 2130969498; slots 55 and 56 just before it hold 2130969462 and
     * 2130969465.
     */
    public static int styleable120Index57 = 57;
    public static int styleable26Index11 = 11;
    public static int styleable31Index5 = 5;
    public static int styleable71Index4 = 4;
    public static int styleable91Index11 = 11;
    public static int styleable120Index4 = 4;
    public static int styleable120Index58 = 58;
    public static int styleable26Index12 = 12;
    public static int styleable31Index6 = 6;
    public static int styleable71Index5 = 5;
    public static int styleable91Index12 = 12;
    public static int styleable120Index5 = 5;
    public static int styleable120Index59 = 59;
    /**
     * styleable13 holds two ids, 2130969171 and 2130969172, at positions 0 and 1.
     */
    public static int styleable13Index0 = 0;
    public static int styleable26Index13 = 13;
    public static int styleable31Index7 = 7;
    public static int styleable71Index6 = 6;
    public static int styleable91Index13 = 13;
    public static int styleable120Index6 = 6;
    public static int styleable120Index60 = 60;
    public static int styleable13Index1 = 1;
    public static int styleable26Index14 = 14;
    public static int styleable31Index8 = 8;
    public static int styleable71Index7 = 7;
    public static int styleable91Index14 = 14;
    public static int styleable120Index7 = 7;
    public static int styleable120Index61 = 61;
    public static int styleable26Index15 = 15;
    public static int styleable31Index9 = 9;
    public static int styleable71Index8 = 8;
    public static int styleable91Index15 = 15;
    public static int styleable120Index8 = 8;
    public static int styleable120Index62 = 62;
    public static int styleable26Index16 = 16;
    public static int styleable31Index10 = 10;
    public static int styleable71Index9 = 9;
    public static int styleable91Index16 = 16;
    /**
     * Slot 0 of styleable117 reads 2130969531, the start of its run of consecutive ids.
     */
    public static int styleable117Index0 = 0;
    public static int styleable120Index9 = 9;
    public static int styleable120Index63 = 63;
    public static int styleable26Index17 = 17;
    public static int styleable31Index11 = 11;
    public static int styleable91Index17 = 17;
    public static int styleable117Index1 = 1;
    public static int styleable120Index10 = 10;
    /**
     * styleable120 has 65 entries, so 64 is its last valid position, reading 2130969525.
     */
    public static int styleable120Index64 = 64;
    /**
     * From here on, each field is an int array built once during class initialization and shared
     * by every reader. Its elements can be written, and a write is seen by all code that reads the
     * array. The Index fields count slots in this order, so inserting, removing or reordering an
     * id shifts every later slot, and the matching Index values must be updated with it.
     * styleable1 starts with 2130968641, which is also slot 0 of styleable5.
     */
    public static int[] styleable1 = new int[]{2130968641, 2130968648, 2130968649, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968880, 2130968897, 2130968898, 2130968928, 2130969021, 2130969028, 2130969034, 2130969035, 2130969038, 2130969051, 2130969070, 2130969196, 2130969310, 2130969421, 2130969429, 2130969430, 2130969518, 2130969522, 2130969613, 2130969625};
    /**
     * Single-id arrays such as styleable2 have only position 0. Its id, 16842931, also opens
     * styleable40 and styleable62.
     */
    public static int[] styleable2 = new int[]{16842931};
    public static int[] styleable3 = new int[]{16843071};
    /**
     * styleable4 has length zero, so any index read throws ArrayIndexOutOfBoundsException and a
     * loop over it runs no times. It is still a non-null array, so reading its length works.
     */
    public static int[] styleable4 = new int[0];
    /**
     * styleable5 shares its first two ids, 2130968641 and 2130968648, at slots 0 and 1 with
     * styleable1; its later ids fall at different slots there.
     */
    public static int[] styleable5 = new int[]{2130968641, 2130968648, 2130968784, 2130969021, 2130969522, 2130969625};
    public static int[] styleable6 = new int[]{2130968950, 2130969057};
    public static int[] styleable7 = new int[]{16842994, 2130968703, 2130968704, 2130969184, 2130969185, 2130969306, 2130969478, 2130969480};
    public static int[] styleable8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable9 = new int[]{16842960, 16843161};
    public static int[] styleable10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * The eight ids here are read through styleable11Index0 to styleable11Index7, in this order.
     */
    public static int[] styleable11 = new int[]{16842964, 16843919, 16844096, 2130968928, 2130968951, 2130969174, 2130969175, 2130969512};
    public static int[] styleable12 = new int[]{2130969505, 2130969506, 2130969508, 2130969509};
    public static int[] styleable13 = new int[]{2130969171, 2130969172};
    public static int[] styleable14 = new int[]{16843033, 2130969495, 2130969611, 2130969612};
    public static int[] styleable15 = new int[]{16843074, 2130969606, 2130969607, 2130969608};
    public static int[] styleable16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleable17 = new int[]{16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968912, 2130968913, 2130968914, 2130968915, 2130968917, 2130968918, 2130968919, 2130968920, 2130968931, 2130968975, 2130968999, 2130969008, 2130969094, 2130969177, 2130969562, 2130969590};
    /**
     * Positions into styleable18 are counted from slot 0, where 16842839 sits. 16842926 is at slot
     * 1, and the long run of larger ids begins with 2130968576 at slot 2.
     */
    public static int[] styleable18 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968634, 2130968673, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968706, 2130968707, 2130968734, 2130968743, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968805, 2130968806, 2130968813, 2130968852, 2130968894, 2130968895, 2130968896, 2130968902, 2130968904, 2130968922, 2130968923, 2130968925, 2130968926, 2130968927, 2130969034, 2130969049, 2130969180, 2130969181, 2130969182, 2130969183, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969371, 2130969372, 2130969373, 2130969420, 2130969422, 2130969434, 2130969436, 2130969437, 2130969438, 2130969456, 2130969457, 2130969458, 2130969459, 2130969491, 2130969492, 2130969529, 2130969573, 2130969575, 2130969576, 2130969577, 2130969579, 2130969580, 2130969581, 2130969582, 2130969585, 2130969586, 2130969629, 2130969630, 2130969632, 2130969633, 2130969671, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689};
    /**
     * styleable19 reads 2130968642 at slot 0 and 2130969670 at slot 6, its last.
     */
    public static int[] styleable19 = new int[]{2130968642, 2130968652, 2130968654, 2130969036, 2130969258, 2130969352, 2130969670};
    public static int[] styleable20 = new int[]{16843065, 2130969026, 2130969052, 2130969274, 2130969468, 2130969470, 2130969640, 2130969643, 2130969645};
    public static int[] styleable21 = new int[]{2130968650, 2130968928, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969029, 2130969364, 2130969366, 2130969367};
    public static int[] styleable22 = new int[]{2130969065};
    /**
     * styleable23 has 18 ids. Slot 16 reads 2130969462 and slot 17 reads 2130969465, the pair that
     * also closes styleable91 and sits near the end of styleable26, styleable68 and styleable120.
     */
    public static int[] styleable23 = new int[]{16843039, 16843840, 2130968650, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969016, 2130969364, 2130969366, 2130969367, 2130969370, 2130969462, 2130969465};
    public static int[] styleable24 = new int[]{2130968619};
    public static int[] styleable25 = new int[]{16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968843, 2130968844, 2130968846, 2130968847, 2130968849};
    /**
     * styleable26 has 42 ids at positions 0 to 41. As a worked slot, styleable26Index30 reads
     * 2130968782: seven small ids fill slots 0 to 6, 2130968737 is at slot 7, and counting on
     * through the listed ids reaches 2130968782 at slot 30.
     */
    public static int[] styleable26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968737, 2130968738, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968941, 2130969027, 2130969039, 2130969043, 2130969445, 2130969462, 2130969465, 2130969475, 2130969587, 2130969591};
    public static int[] styleable27 = new int[]{2130968736, 2130968755, 2130968756, 2130968757, 2130969460, 2130969481, 2130969482};
    public static int[] styleable28 = new int[]{2130969053, 2130969055, 2130969056};
    public static int[] styleable29 = new int[]{2130968773, 2130968776};
    public static int[] styleable30 = new int[]{2130968774, 2130969250, 2130969461};
    /**
     * styleable31 has 20 ids; slot 0 reads 2130968788 and slot 19 reads 2130969628.
     */
    public static int[] styleable31 = new int[]{2130968788, 2130968789, 2130968850, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968962, 2130969010, 2130969264, 2130969451, 2130969453, 2130969513, 2130969613, 2130969615, 2130969616, 2130969628};
    public static int[] styleable32 = new int[]{2130969107, 2130969108};
    public static int[] styleable33 = new int[]{16843173, 16843551, 16844359, 2130968620, 2130969090};
    public static int[] styleable34 = new int[]{16843015, 2130968701, 2130968709, 2130968710};
    /**
     * styleable35, styleable36 and styleable38 share long runs of the same ids, but different
     * prefixes come before them, so equal ids fall at different slots in each. For example,
     * 2130968656 is at slot 28 of styleable35, slot 14 of styleable36 and slot 30 of styleable38.
     */
    public static int[] styleable35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968656, 2130968657, 2130968658, 2130968730, 2130968832, 2130968833, 2130968911, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969300, 2130969301, 2130969379, 2130969414, 2130969649, 2130969651, 2130969672};
    public static int[] styleable36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968656, 2130968657, 2130968658, 2130968730, 2130968829, 2130968832, 2130968833, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969100, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969169};
    public static int[] styleable37 = new int[]{2130968835, 2130969418};
    public static int[] styleable38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968656, 2130968657, 2130968658, 2130968730, 2130968832, 2130968833, 2130968893, 2130968911, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969300, 2130969301, 2130969379, 2130969414, 2130969649, 2130969651};
    public static int[] styleable39 = new int[]{2130969089, 2130969511};
    public static int[] styleable40 = new int[]{16842931, 2130969104, 2130969105, 2130969106, 2130969151, 2130969163, 2130969164};
    public static int[] styleable41 = new int[]{2130968633, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968881, 2130968882};
    public static int[] styleable42 = new int[]{2130968631, 2130968632, 2130968655, 2130968791, 2130968916, 2130969015, 2130969490, 2130969594};
    public static int[] styleable43 = new int[]{2130968787, 2130968928, 2130968960, 2130969027, 2130969475, 2130969479};
    public static int[] styleable44 = new int[]{2130968659, 2130968660};
    public static int[] styleable45 = new int[]{16842766, 2130968650, 2130968651, 2130968672, 2130968928, 2130968941, 2130968968, 2130968969, 2130969027, 2130969037, 2130969262, 2130969428, 2130969445, 2130969462, 2130969465, 2130969475, 2130969665};
    public static int[] styleable46 = new int[]{2130968659};
    public static int[] styleable47 = new int[]{2130969079, 2130969178};
    public static int[] styleable48 = new int[]{2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
    public static int[] styleable49 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968998, 2130969007, 2130969008, 2130969009, 2130969656};
    public static int[] styleable50 = new int[]{16843017, 16843264, 2130969011};
    public static int[] styleable51 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleable52 = new int[]{16843173, 16844052};
    public static int[] styleable53 = new int[]{2130968622, 2130968689, 2130968851, 2130968871, 2130969362, 2130969446, 2130969447, 2130969448, 2130969674};
    public static int[] styleable54 = new int[]{2130969364, 2130969366, 2130969367, 2130969370};
    public static int[] styleable55 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968873, 2130969014, 2130969300, 2130969302, 2130969649, 2130969651};
    public static int[] styleable56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968873, 2130969014, 2130969300, 2130969302, 2130969649, 2130969651, 2130969676, 2130969677, 2130969678, 2130969679};
    public static int[] styleable57 = new int[]{2130968873, 2130968911, 2130969014, 2130969087, 2130969302, 2130969379, 2130969381, 2130969382, 2130969383, 2130969384, 2130969484, 2130969649};
    public static int[] styleable58 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968873, 2130969014, 2130969300, 2130969302, 2130969649, 2130969651, 2130969675, 2130969676, 2130969677, 2130969678};
    public static int[] styleable59 = new int[]{2130969014, 2130969302, 2130969303, 2130969304, 2130969355, 2130969357, 2130969358, 2130969653, 2130969654, 2130969655};
    public static int[] styleable60 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968656, 2130968657, 2130968658, 2130968730, 2130968832, 2130968833, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969259, 2130969266, 2130969273, 2130969278};
    public static int[] styleable61 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968898, 2130968903, 2130969269, 2130969474};
    public static int[] styleable62 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] styleable63 = new int[]{2130969050, 2130969054};
    public static int[] styleable64 = new int[]{16843436, 16843437};
    /**
     * styleable65 holds four consecutive ids, 2130968643 to 2130968646, which read back at
     * positions 0 to 3.
     */
    public static int[] styleable65 = new int[]{2130968643, 2130968644, 2130968645, 2130968646};
    public static int[] styleable66 = new int[]{2130969227, 2130969228, 2130969229, 2130969230, 2130969231};
    public static int[] styleable67 = new int[]{16843296};
    /**
     * In styleable68, slot 0 reads 16842964, slot 6 reads 2130968650 and slot 16 reads 2130969445,
     * just before the 2130969462 and 2130969465 pair at slots 17 and 18.
     */
    public static int[] styleable68 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650, 2130968651, 2130968859, 2130968928, 2130969038, 2130969040, 2130969041, 2130969042, 2130969044, 2130969045, 2130969445, 2130969462, 2130969465, 2130969514, 2130969515};
    public static int[] styleable69 = new int[]{2130968735, 2130969460, 2130969482};
    /**
     * styleable70's ten ids give positions 0 to 9; 2130969315 is at slot 5 and 2130969697 at slot
     * 9.
     */
    public static int[] styleable70 = new int[]{16843277, 2130968884, 2130968885, 2130968886, 2130968887, 2130969315, 2130969435, 2130969695, 2130969696, 2130969697};
    public static int[] styleable71 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969063, 2130969072, 2130969073, 2130969080, 2130969081, 2130969085};
    public static int[] styleable72 = new int[]{16843237, 2130968725, 2130968737, 2130968739, 2130968740, 2130968741, 2130969445, 2130969462, 2130969465, 2130969507, 2130969514, 2130969515};
    public static int[] styleable73 = new int[]{2130968709, 2130969666};
    public static int[] styleable74 = new int[]{2130968709, 2130969666};
    public static int[] styleable75 = new int[]{2130969462, 2130969465};
    /**
     * styleable76 and styleable77 differ only in their first id, 16843958 versus 16842804.
     * Positions 1 and 2 read the same ids, 16844159 and 2130969177, in both.
     */
    public static int[] styleable76 = new int[]{16843958, 16844159, 2130969177};
    public static int[] styleable77 = new int[]{16842804, 16844159, 2130969177};
    public static int[] styleable78 = new int[]{2130968775, 2130969088};
    public static int[] styleable79 = new int[]{2130969309, 2130969519, 2130969614};
    public static int[] styleable80 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleable81 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968621, 2130968836, 2130969044, 2130969045, 2130969354, 2130969469, 2130969635};
    public static int[] styleable82 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969427, 2130969516};
    public static int[] styleable83 = new int[]{2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284};
    public static int[] styleable84 = new int[]{2130968624, 2130968911, 2130969299, 2130969301, 2130969379, 2130969649};
    public static int[] styleable85 = new int[]{2130969356, 2130969359};
    public static int[] styleable86 = new int[]{2130968628, 2130968872, 2130969100, 2130969285, 2130969300, 2130969476};
    public static int[] styleable87 = new int[]{2130968888, 2130969101};
    public static int[] styleable88 = new int[]{2130969559, 2130969560, 2130969561};
    public static int[] styleable89 = new int[]{2130968650, 2130968928, 2130969062, 2130969067, 2130969068, 2130969071, 2130969083, 2130969084, 2130969085, 2130969093, 2130969270};
    public static int[] styleable90 = new int[]{2130969020, 2130969271};
    /**
     * styleable91 has 23 ids. Slot 20 reads 2130969270, and slots 21 and 22 hold 2130969462 and
     * 2130969465.
     */
    public static int[] styleable91 = new int[]{16842964, 16842973, 16843039, 2130968928, 2130969020, 2130969062, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969082, 2130969085, 2130969270, 2130969462, 2130969465};
    public static int[] styleable92 = new int[]{2130968772, 2130969558};
    public static int[] styleable93 = new int[]{2130968908, 2130968909, 2130968910, 2130969176, 2130969255, 2130969265, 2130969305, 2130969313, 2130969360, 2130969636, 2130969637, 2130969638};
    public static int[] styleable94 = new int[]{16843126, 16843465, 2130969361};
    public static int[] styleable95 = new int[]{2130969504};
    public static int[] styleable96 = new int[]{16842972, 16843551, 2130969140, 2130969300, 2130969672};
    public static int[] styleable97 = new int[]{2130969250};
    public static int[] styleable98 = new int[]{2130969275, 2130969668};
    public static int[] styleable99 = new int[]{2130969363, 2130969369};
    public static int[] styleable100 = new int[]{16842948, 16842987, 16842993, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130969102, 2130969444, 2130969489, 2130969496};
    public static int[] styleable101 = new int[]{2130969058};
    public static int[] styleable102 = new int[]{2130968666};
    public static int[] styleable103 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968777, 2130968828, 2130968889, 2130969017, 2130969046, 2130969099, 2130969431, 2130969432, 2130969454, 2130969455, 2130969517, 2130969526, 2130969673};
    /**
     * styleable104 positions 0 to 9 read this list in order, ending with 2130968864 at slot 9.
     */
    public static int[] styleable104 = new int[]{2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864};
    public static int[] styleable105 = new int[]{2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130969462, 2130969465, 2130969514, 2130969515};
    public static int[] styleable106 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969018, 2130969019, 2130969091, 2130969092, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969603, 2130969604, 2130969605, 2130969609, 2130969640, 2130969641, 2130969642, 2130969644};
    public static int[] styleable107 = new int[]{2130969486, 2130969487, 2130969488};
    public static int[] styleable108 = new int[]{16843039, 2130968610, 2130968625, 2130968647, 2130968650, 2130968651, 2130968928, 2130969256};
    public static int[] styleable109 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969421};
    public static int[] styleable110 = new int[]{16842960, 2130968834};
    /**
     * styleable111 holds the same six ids in the same order as styleable8, but it is a separate
     * array.
     */
    public static int[] styleable111 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable112 = new int[]{16843161};
    public static int[] styleable113 = new int[]{2130968890};
    public static int[] styleable114 = new int[]{16843044, 16843045, 16843074, 2130969477, 2130969494, 2130969527, 2130969528, 2130969530, 2130969600, 2130969601, 2130969602, 2130969639, 2130969646, 2130969647};
    public static int[] styleable115 = new int[]{2130969666};
    public static int[] styleable116 = new int[]{16842754, 16842994, 16843087};
    /**
     * styleable117 has 26 ids; slot 22 reads 2130969553, and slot 23 jumps to 2130969555.
     */
    public static int[] styleable117 = new int[]{2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969555, 2130969556, 2130969557};
    public static int[] styleable118 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968999, 2130969008, 2130969562, 2130969590};
    public static int[] styleable119 = new int[]{2130969588};
    /**
     * styleable120 is read through the styleable120IndexK fields. Slots 5 to 15 hold the
     * consecutive run 2130968678 to 2130968688.
     */
    public static int[] styleable120 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968952, 2130969022, 2130969023, 2130969024, 2130969025, 2130969030, 2130969031, 2130969032, 2130969033, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969415, 2130969416, 2130969417, 2130969424, 2130969425, 2130969426, 2130969462, 2130969465, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969523, 2130969524, 2130969525};
    /**
     * styleable121 holds three ids, at positions 0 to 2.
     */
    public static int[] styleable121 = new int[]{16842804, 2130968939, 2130968940};
    public static int[] styleable122 = new int[]{16842927, 16843072, 2130968702, 2130968785, 2130968786, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969196, 2130969197, 2130969257, 2130969270, 2130969307, 2130969308, 2130969421, 2130969518, 2130969520, 2130969521, 2130969613, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624};
    public static int[] styleable123 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968650};
    public static int[] styleable124 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static int[] styleable125 = new int[]{16842960, 2130968640, 2130968830, 2130968831, 2130968924, 2130969101, 2130969297, 2130969379, 2130969497, 2130969648, 2130969650};
    public static int[] styleable126 = new int[]{2130968834, 2130969440, 2130969441, 2130969442, 2130969443};
    public static int[] styleable127 = new int[]{16842752, 16842970, 2130969365, 2130969368, 2130969592};
    public static int[] styleable128 = new int[]{16842964, 2130968650, 2130968651};
    public static int[] styleable129 = new int[]{16842948};
    /**
     * styleable130 holds three ids, 16842960 at slot 0, 16842994 at slot 1 and 16842995 at slot 2.
     * Its positions are read by counting from 0.
     */
    public static int[] styleable130 = new int[]{16842960, 16842994, 16842995};
}
