package raldezo.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    // the offered date formats; the saved date format is an index into them
    static final String[] FORMATS = { "EEEE, MMMM d", "EEE, MMM d", "MMMM d, yyyy", "d MMMM yyyy",
            "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd" };

    // today's date in each offered format
    public static String[] getDateFormats(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        Date today = new Date();
        String[] dates = new String[FORMATS.length];
        for (int i = 0; i < FORMATS.length; i++) {
            dates[i] = new SimpleDateFormat(FORMATS[i], locale).format(today);
        }
        return dates;
    }
}
