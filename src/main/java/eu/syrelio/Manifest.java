package eu.syrelio;

public final class Manifest  {

    public static final class permission {
        /**
         * Keeps the full permission name in one constant so every caller uses the exact same
         * string.
         */
        public static final String C2D_MESSAGE = "at.nortatix.t4me.MB_BerlinTZBEU.permission.C2D_MESSAGE";
    }
}
