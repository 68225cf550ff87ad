package app.enums;

public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /**
     * The index of a view state (1 removed, 2 visible, 3 gone, 4 invisible) among those states;
     * -1 for any other value.
     */
    public static int ordinal(int state) {
        return state >= 1 && state <= 4 ? state - 1 : -1;
    }
}
