package location.permission;

// String resource ids
public final class ResourceIds {
    public static int string_7f1201b3 = 2131886515;
    public static int string_7f1201b4 = 2131886516;
    public static int string_7f1201b5 = 2131886517;
    public static int string_7f1201b6 = 2131886518;
    public static int string_7f1201b7 = 2131886519;
    public static int string_7f1201b8 = 2131886520;
    public static int string_7f1201b9 = 2131886521;
    public static int string_7f1201ba = 2131886522;
    public static int string_7f1201bb = 2131886523;
    public static int string_7f1201bc = 2131886524;
    public static int string_7f1201bd = 2131886525;
    public static int string_7f1201be = 2131886526;
    public static int string_7f1201bf = 2131886527;
    public static int string_7f1201c0 = 2131886528;
    public static int string_7f1201c1 = 2131886529;
    public static int string_7f1201c2 = 2131886530;
}
