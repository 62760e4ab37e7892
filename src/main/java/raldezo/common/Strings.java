/*
 * Holds named int constants for strings, each distinct from the others. Declaration order does not
 * follow value order: feedback_email comes last but has the second lowest value.
 */
package raldezo.common;

public final class Strings {
    public static final int app_name = 2131165185;
    public static final int overlay_service = 2131165187;
    public static final int locker = 2131165188;
    public static final int share_message = 2131165189;
    public static final int multiprocess_preferences_authority = 2131165190;
    public static final int lock_sound_key = 2131165191;
    public static final int unlock_sound_key = 2131165192;
    public static final int default_lock_delay = 2131165193;
    public static final int feedback_email = 2131165186;
}
