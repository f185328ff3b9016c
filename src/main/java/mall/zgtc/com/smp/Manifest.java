package mall.zgtc.com.smp;

/**
 * Holds the custom permission name used to protect receipt of JPush messages.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Internal permission protecting receiving JPush Message.
         */
        public static final String JPUSH_MESSAGE="mall.zgtc.com.smp.permission.JPUSH_MESSAGE";
    }
}
