package a.a.a.a;

/**
 * Stand-in for the argument checks of the library the MM SDK's shaded Gson is built on.
 */
public final class b {

    private b() {
    }

    public static final class a_2 {

        private a_2() {
        }

        /**
         * Returns its argument, or throws when it is null.
         */
        public static <T> T b(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }
    }
}
