/*
 * Gathers the app's shared helpers around one private SharedPreferences file opened in the
 * constructor; the event colour, the event time zone, the session fields and the dialog-shown
 * flags are all read and written through it, so the preferences are the state the methods share.
 * Every date and time text comes from one private format routine that renders an instant in a
 * named zone, usually the event zone saved under TIMEZONE_NAME. Server replies pass from the API
 * callbacks into statusCodeResponse and flagResponse, which open the logout or update dialog
 * through openUpdateAppOrLogoutDialog. The note editor and openAlertDialog parse the stored event
 * colour, so that key must hold a colour Color.parseColor accepts before either opens.
 */
package com.torritra.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.EditProfileActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.EditProfileFragment;
import com.torritra.fragment.NotelistFragment;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.EditProfileCallBack;
import com.torritra.interfaces.NoteListEditCallback;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers: the app's preferences, fonts, toasts and dialogs, date and time texts in the
 * event's time zone, and the handling of the server's status codes and flags.
 */
public class GeneralHelper {

    /**
     * Name of the one preferences file every instance opens. Renaming it would make saved
     * sessions, colours and flags read back as empty.
     */
    private static final String PREFERENCES_NAME = "TorritraPreferences";
    /**
     * Millisecond durations used by the relative time texts. HOUR is 3,600,000 and DAY is
     * 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Keys cleared when the session ends (the user preferences of SettingsActivity's logout). */
    private static final String[] USER_KEYS = {Utility.ACCESS_TOKEN, Utility.LOGGED_IN_USER_ID,
            Utility.LOGGED_IN_USER_MONGO_ID, Utility.LOGGED_IN_USER_FIRSTNAME, Utility.LOGGED_IN_USER_LASTNAME,
            Utility.LOGGED_IN_USER_EMAIL, Utility.LOGGED_IN_USER_PHONE, Utility.LOGGED_IN_USER_PHONE_CODE,
            Utility.LOGGED_IN_USER_GENDER, Utility.LOGGED_IN_USER_ABOUT, Utility.LOGGED_IN_USER_DESIGNATION,
            Utility.LOGGED_IN_USER_ORGANISATION_NAME, Utility.LOGGED_IN_USER_INDUSTRY, Utility.LOGGED_IN_USER_COUNTRY,
            Utility.LOGGED_IN_USER_STATE, Utility.LOGGED_IN_USER_CITY, Utility.LOGGED_IN_USER_LOOKING_FOR,
            Utility.LOGGED_IN_USER_OFFERING, Utility.LOGGED_IN_USER_ROLE, Utility.LOGGED_IN_USER_NEXT,
            Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, Utility.LOGGED_IN_USER_PROFILE_ORIGINAL,
            Utility.LOGGED_IN_USER_PROFILE_THUMB, "offering_ids", "looking_for_ids", "industry_editprofile_ids"};

    /**
     * Kept for assets, resources, toasts and dialogs. flagResponse shows its dialogs on this
     * context, so the dialog appears only when the helper was built with an Activity.
     */
    private Context context;
    /**
     * Opened once per helper; each save below edits this same file.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Each new helper reopens the same named file in private mode, so values saved through one
     * instance are seen by the others.
     */
    public GeneralHelper(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /*****************************************************************
     * Preferences *
     *****************************************************************/
    public void savePreferences(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a load
        // right after a save already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** Returns "" for a key never saved. */
    public String loadPreferences(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void saveBoolPreferences(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean loadBoolPreferences(String key) {
        // A flag that was never saved reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    /*****************************************************************
     * Fonts, colours, sizes *
     *****************************************************************/
    public Typeface fontTypeFace(String fontPath) {
        // Builds a new Typeface on every call, with no caching. The path is relative to the app's
        // assets folder.
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    /** The event colour with the given alpha in front, e.g. "27" and "#1d4952" give "#271d4952". */
    public String getEventColorOpacity(String alpha) {
        // replace strips every "#" from the stored colour, so the alpha digits always land right
        // after the single leading "#".
        return "#" + alpha + loadPreferences(Utility.EVENT_COLOR).replace("#", "");
    }

    public int convertDipToPixels(Context context, float dp) {
        // Truncates toward zero. For example, 1dp at a density of 2.625 gives 2.625, returned as
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public float dipToPixels(Context context, float dp) {
        // Same conversion as above, but keeps the fraction: 1dp at 2.625 stays 2.625.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Grid columns of about 160dp that fit the screen width. */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the width back to dp. For example, 1080 px at density 2.625 is about 411.4 dp.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Truncates, so 411.4 / 160 gives 2 columns. A screen narrower than 160dp gets 0.
        return (int) (dpWidth / 160);
    }

    /** Hint and underline of the layout in the given colour. */
    public void setInputTextLayoutColor(int color, TextInputLayout textInputLayout) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        textInputLayout.setDefaultHintTextColor(colorStateList);
        // getEditText is null when the layout has no EditText child yet; then only the hint is
        // coloured.
        if (textInputLayout.getEditText() != null) {
            ViewCompat.setBackgroundTintList(textInputLayout.getEditText(), colorStateList);
        }
    }

    /** Cursor in the given colour (API 29 and up; older systems keep the theme's cursor). */
    public void setCursorDrawableColor(EditText editText, int color) {
        // setTextCursorDrawable exists only from API 29, so older systems skip the whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            // The cursor is 2dp wide and as tall as the text size in pixels.
            cursor.setSize(convertDipToPixels(editText.getContext(), 2), (int) editText.getTextSize());
            editText.setTextCursorDrawable(cursor);
        }
    }

    /**
     * Lays the window out behind the status bar when fullScreen is set, and paints the status bar
     * with colorRes.
     */
    public static void setUpDecorView(Context context, Window window, boolean fullScreen, int colorRes) {
        if (fullScreen) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar while
            // keeping the bar itself visible.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The window must draw the system bar backgrounds itself, or the status bar colour set
        // next has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * A blurred copy of the image: a box blur of the given radius, run across then down. Done in
     * plain Java so it works wherever the app runs.
     */
    public Bitmap blurRenderScript(Context context, Bitmap image, int radius) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Two buffers of width * height ints. Each pass reads one and writes the other, because
        // averaging in place would feed already blurred values into later pixels.
        int[] pixels = new int[width * height];
        int[] pass = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        // First pass runs along rows: each pixel steps by 1, each row starts width further on. The
        // result goes into pass.
        boxBlur(pixels, pass, width, height, radius, 1, width);
        // Second pass runs down columns. Length and lines swap, pixels step by width, each column
        // starts 1 further on. The result returns to pixels, which is what gets copied out.
        boxBlur(pass, pixels, height, width, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** Averages each pixel with its neighbours along one direction (step) of every line. */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            // Offset of this line's first pixel: the row start for the horizontal pass, the column
            // index for the vertical one.
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at both ends. With radius 2 a middle pixel averages 5
                // values, but the first pixel of a line averages only 3, so edges are not darkened
                // by missing neighbours.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // >>> keeps alpha unsigned. A plain >> would make alpha of 128 and up
                    // negative, because ARGB ints with high alpha are negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division truncates. For example, reds of 10, 20 and 31 average to 61 / 3
                // = 20.
                out[base + i * step] = Color.argb(a / count, r / count, g / count, b / count);
            }
        }
    }

    /*****************************************************************
     * First-letter avatars *
     *****************************************************************/
    /** True when the character can have its own letter image (A to Z, either case). */
    public static boolean checkForFirstLetter(String letter) {
        // matches tests the whole string, so only a single letter passes; "Ab", "" and "7" all
        // give false.
        return letter.matches("[a-zA-Z]");
    }

    /** Address of the letter image under imagePath, or of the generic one when hasLetter is false. */
    public static String getFirstLetterImage(String imagePath, String letter, boolean hasLetter) {
        if (hasLetter) {
            // The letter keeps its case, so "A" gives imagePath + "letters/A.png" and "a" gives
            // "letters/a.png". imagePath must end with a separator.
            return imagePath + "letters/" + letter + ".png";
        }
        return imagePath + "letters/default.png";
    }

    /*****************************************************************
     * Texts, toasts, logs *
     *****************************************************************/
    /**
     * Shows the message in the app's toast layout at the top of the screen. The view only lends
     * its context; without one this helper's context is used.
     */
    public void showToastMessage(View view, String message) {
        // A null view is allowed; several callers pass null to use the helper's own context.
        Context toastContext = view != null ? view.getContext() : context;
        // Inflated with no parent, so the root's layout parameters are not applied. The layout
        // must contain a TextView tv_title.
        View toastView = LayoutInflater.from(toastContext).inflate(R.layout.custom_toast_feed, null);
        ((TextView) toastView.findViewById(R.id.tv_title)).setText(message);
        Toast toast = new Toast(toastContext);
        toast.setDuration(Toast.LENGTH_LONG);
        // Pinned to the top centre with no offset, whatever the system's default toast position
        // is.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    public void printLog(String tag, String message) {
        // String.valueOf makes a null message print as "null".
        Log.d(tag, String.valueOf(message));
    }

    public boolean isValidEmail(String email) {
        // Null or empty input gives false before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing holds focus, a fresh view that is not attached to the window stands in, so
        // getWindowToken still has a receiver.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Cuts the text to maxLine lines ending with expandText as a link (viewMore true) that shows
     * the whole text with a "Less" link, which cuts it again.
     */
    public static void makeTextViewResizable(TextView textView, int maxLine, String expandText, boolean viewMore) {
        // Starts from the text currently shown. viewMore true cuts it with a link; false shows it
        // whole with the "Less" link.
        resizeText(textView, textView.getText(), maxLine, expandText, viewMore);
    }

    private static void resizeText(final TextView textView, final CharSequence fullText, final int maxLine,
                                   final String moreText, boolean collapse) {
        // Expanded form: the full text, a space, then "Less". Clicking Less restores the plain
        // text and collapses it again.
        if (!collapse) {
            setTextWithLink(textView, new SpannableStringBuilder(fullText).append(" "), "Less", new Runnable() {
                @Override
                public void run() {
                    // Setting the plain text first means the collapse below measures the full
                    // text, and its layout request makes it wait for the next pass.
                    textView.setText(fullText);
                    resizeText(textView, fullText, maxLine, moreText, true);
                }
            });
            return;
        }
        final Runnable cut = new Runnable() {
            @Override
            public void run() {
                // Text that already fits in maxLine lines is left exactly as set, with no link
                // added.
                if (textView.getLineCount() <= maxLine) {
                    return;
                }
                // Character offset just past the last allowed line, as laid out in the current
                // view width.
                int end = textView.getLayout().getLineEnd(maxLine - 1);
                // Room is made for the link by dropping as many characters as it has. For example,
                // a third line ending at 120 with a 13-character link shows 107 characters plus
                // the link. Math.max keeps the cut from going below 0.
                CharSequence shown = fullText.subSequence(0, Math.max(0, end - moreText.length()));
                setTextWithLink(textView, new SpannableStringBuilder(shown), moreText, new Runnable() {
                    @Override
                    public void run() {
                        resizeText(textView, fullText, maxLine, moreText, false);
                    }
                });
            }
        };
        // Line counts are only valid after layout, so the cut runs now only when a layout exists
        // and no new one is pending. Otherwise it waits for the next global layout.
        if (textView.getLayout() != null && !textView.isLayoutRequested()) {
            cut.run();
        } else {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener fires once. Without this, each setText in cut
                    // would trigger another layout and another cut.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    cut.run();
                }
            });
        }
    }

    private static void setTextWithLink(TextView textView, SpannableStringBuilder text, String link, final Runnable onClick) {
        // The span covers only the appended link text, not the body before it.
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, text.length(), 0);
        textView.setText(text, TextView.BufferType.SPANNABLE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*****************************************************************
     * Device *
     *****************************************************************/
    public int getAppVersion() {
        try {
            // versionCode of this app's own package. Returns 0 only if the package cannot be
            // found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** File path of a picked image. */
    public String getPath(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks the content resolver for the DATA column of the picked item.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // With no cursor, the URI's own path part is returned as is.
            return uri.getPath();
        }
        String path = null;
        // No row gives null. getColumnIndexOrThrow throws if the provider lacks the DATA column.
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        // Closed on the normal path only; an exception while reading skips this line.
        cursor.close();
        return path;
    }

    public static void sendMail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // NEW_TASK lets a non-activity context start the mail app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }

    /*****************************************************************
     * Dates and times (event time zone from TIMEZONE_NAME) *
     *****************************************************************/
    private String format(long millis, String pattern, String timezone) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.ENGLISH
        // keeps month and day names in English on every device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // TimeZone.getTimeZone falls back to GMT for an ID it does not know, so a missing or bad
        // zone name yields GMT times rather than an error.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        return simpleDateFormat.format(new Date(millis));
    }

    private String format(String millis, String pattern, String timezone) {
        // Surrounding spaces are trimmed. Any other non-numeric text throws NumberFormatException
        // to the caller.
        return format(Long.parseLong(millis.trim()), pattern, timezone);
    }

    public long getCurrentTimeInTimeZone() {
        // The instant is the same in every zone, so this equals the device clock's current millis.
        // The zone matters only once the value is formatted.
        return Calendar.getInstance(TimeZone.getTimeZone(loadPreferences(Utility.TIMEZONE_NAME))).getTimeInMillis();
    }

    /** "dd-MM-yyyy" */
    public String getDateFormatFromMillis(String millis, String timezone) {
        return format(millis, "dd-MM-yyyy", timezone);
    }

    /** "dd-MM-yyyy kk:mm:ss" */
    public String getDateFormatFromMillisWithTime(String millis, String timezone) {
        // kk counts hours 1 to 24, so half past midnight reads "24:30:00" rather than "00:30:00".
        return format(millis, "dd-MM-yyyy kk:mm:ss", timezone);
    }

    /** "dd/MM/yyyy", the form of the day picked in the meeting screens. */
    public String getDateFormatFromMillisForDay(String millis, String timezone) {
        return format(millis, "dd/MM/yyyy", timezone);
    }

    public String getDateFormatForMeetingCheck(String millis, String timezone) {
        return format(millis, "dd/MM/yyyy", timezone);
    }

    /** Hour of the day in two digits, "08". */
    public String getDateFormatForMeetingCheckkk(String millis, String timezone) {
        // HH pads to two digits, 0 to 23. getHourTimeFromMilli below uses H, which does not pad.
        return format(millis, "HH", timezone);
    }

    /** Minutes of the hour, "05". */
    public String getDateFormatForMeetingCheckMM(String millis, String timezone) {
        return format(millis, "mm", timezone);
    }

    /** Hour of the day, "8". */
    public String getHourTimeFromMilli(String millis, String timezone) {
        return format(millis, "H", timezone);
    }

    /** "dd MMM yyyy-hh:mm a": the part before "-" is the day. */
    public String getDateFormatFromMillisChat(String millis, String timezone) {
        // hh is a 12-hour clock with a AM/PM marker, for example "08:05 PM".
        return format(millis, "dd MMM yyyy-hh:mm a", timezone);
    }

    /** "MMM-dd-yyyy", split on "-" by the event info screen. */
    public String getDateFormatFromMillisEventInfo(String millis, String timezone) {
        return format(millis, "MMM-dd-yyyy", timezone);
    }

    public String getDateFormatFromMillisForSchedule(String millis, String timezone) {
        return format(millis, "EEE, dd MMM yyyy", timezone);
    }

    public String getDateFormatFromMillisMeeting(String millis, String timezone) {
        return format(millis, "dd MMM yyyy", timezone);
    }

    public String getDateFormatForEventList(String millis, String timezone) {
        return format(millis, "dd", timezone);
    }

    public String getMonthYearFormatForEventList(String millis, String timezone) {
        return format(millis, "MMM yyyy", timezone);
    }

    public String getDayFormatForEventList(String millis, String timezone) {
        return format(millis, "EEEE", timezone);
    }

    public String getTimeFromMillis(String millis) {
        // Always uses the stored event zone; there is no zone parameter.
        return format(millis, "hh:mm a", loadPreferences(Utility.TIMEZONE_NAME));
    }

    public String getTimeFromMillisMeeting(String millis) {
        return getTimeFromMillis(millis);
    }

    public String getTimeFromMillisNotification(String millis) {
        return getTimeFromMillis(millis);
    }

    public String getTimeFromMillisSession(String millis) {
        return getTimeFromMillis(millis);
    }

    /** "MM/dd/yyyy" in the device zone, a form that new Date(String) reads back. */
    public String getSimpleDateFormat(Date date) {
        // No zone is set, so the date is taken in the device's default zone.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(date);
    }

    /** Every day from the start's day to the end's day, each at midnight in the device zone. */
    public List<Date> getBetweenDates(String startMillis, String endMillis) {
        List<Date> dates = new ArrayList<>();
        // Both ends are cut to midnight in the device zone. For example, a start at 10:00 on the
        // 3rd and an end at 09:00 on the 5th give the 3rd, 4th and 5th.
        Calendar day = startOfDay(Long.parseLong(startMillis));
        Calendar lastDay = startOfDay(Long.parseLong(endMillis));
        // Inclusive of the last day. An end on an earlier day than the start gives an empty list.
        while (!day.after(lastDay)) {
            dates.add(day.getTime());
            // Calendar rolls over month and year ends, so the 31st is followed by the 1st.
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }

    private Calendar startOfDay(long millis) {
        // Default zone and locale of the device, unlike the event-zone texts above.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** 0 for the same day as now in the event zone, 1 for the day before, -1 otherwise. */
    private int daysAgo(long millis) {
        String timezone = loadPreferences(Utility.TIMEZONE_NAME);
        long now = getCurrentTimeInTimeZone();
        // Days are compared as yyyyMMdd strings in the event zone, so the day boundary is the
        // event's midnight, not the device's.
        String day = format(millis, "yyyyMMdd", timezone);
        if (day.equals(format(now, "yyyyMMdd", timezone))) {
            return 0;
        }
        // Exactly 24 hours before now, formatted in the event zone, names yesterday. Anything
        // else, future days included, gives -1.
        return day.equals(format(now - DAY, "yyyyMMdd", timezone)) ? 1 : -1;
    }

    /** "Just now", "5 mins ago", "2 hrs ago", "Yesterday", "3 days ago", then the date. */
    public String getTimeAgoForFeed(long millis) {
        // A millis value in the future gives a negative diff and so reads "Just now".
        long diff = getCurrentTimeInTimeZone() - millis;
        if (diff < MINUTE) {
            return "Just now";
        } else if (diff < HOUR) {
            long minutes = diff / MINUTE;
            // For example, diff 90,000 ms is 1 minute, "1 min ago"; 300,000 ms is "5 mins ago".
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        } else if (diff < DAY) {
            long hours = diff / HOUR;
            return hours + (hours == 1 ? " hr ago" : " hrs ago");
        } else if (diff < 2 * DAY) {
            return "Yesterday";
        } else if (diff < 7 * DAY) {
            // Whole days, truncated: 3.9 days reads "3 days ago". Seven days or more fall through
            // to the date.
            return (diff / DAY) + " days ago";
        }
        // Older items show the date in the event zone, for example "05 Mar 2021".
        return format(millis, "dd MMM yyyy", loadPreferences(Utility.TIMEZONE_NAME));
    }

    public String getTimeAgoNotification(long millis) {
        return getTimeAgoForFeed(millis);
    }

    /** Chat list: the time for today, "Yesterday", else the date. */
    public String getTimeAgo(long millis) {
        // Calendar-day comparison in the event zone, so 23:59 yesterday and 00:01 today are a day
        // apart.
        int daysAgo = daysAgo(millis);
        if (daysAgo == 0) {
            return format(millis, "hh:mm a", loadPreferences(Utility.TIMEZONE_NAME));
        }
        return daysAgo == 1 ? "Yesterday" : format(millis, "dd/MM/yyyy", loadPreferences(Utility.TIMEZONE_NAME));
    }

    /** Day label of a chat: "Today", "Yesterday", else the date. */
    public String getTimeAgoSingleChat3(long millis) {
        int daysAgo = daysAgo(millis);
        if (daysAgo == 0) {
            return "Today";
        }
        return daysAgo == 1 ? "Yesterday" : format(millis, "dd MMM yyyy", loadPreferences(Utility.TIMEZONE_NAME));
    }

    /** "closed" once the end has passed, else "2 days left", "3 hours left" or "5 mins left". */
    public String getTimeLeftForPoll(long endMillis) {
        long left = endMillis - getCurrentTimeInTimeZone();
        // An end time equal to now already counts as closed.
        if (left <= 0) {
            return "closed";
        } else if (left >= DAY) {
            long days = left / DAY;
            // Truncated, so 47 hours left reads "1 day left".
            return days + (days == 1 ? " day left" : " days left");
        } else if (left >= HOUR) {
            long hours = left / HOUR;
            return hours + (hours == 1 ? " hour left" : " hours left");
        }
        // Under a minute left still reads "1 min left", because of the floor of 1; for example, 30
        // seconds gives max(1, 0) = 1.
        long minutes = Math.max(1, left / MINUTE);
        return minutes + (minutes == 1 ? " min left" : " mins left");
    }

    /*****************************************************************
     * Dialogs *
     *****************************************************************/
    public void openAlertDialog(Activity activity, Context context, String title, String message,
                                String positiveButton, String negativeButton, final DailogCallBack dailogCallBack) {
        // Not cancelable, so back and outside taps do nothing; only the two buttons close it.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dailogCallBack.onPositiveClick();
                        // The callback runs before the dialog closes.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dailogCallBack.onNegativeClick();
                        dialog.cancel();
                    }
                })
                .create();
        // getButton returns the buttons only after show has created them, so colouring has to
        // follow show.
        alertDialog.show();
        // Throws IllegalArgumentException if the stored colour cannot be parsed.
        int eventColor = Color.parseColor(loadPreferences(Utility.EVENT_COLOR));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(eventColor);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(eventColor);
    }

    /**
     * Asks before leaving the app, then opens the link (facebook, twitter, linkedin, website) or,
     * for "map_navigate", the map at the given position.
     */
    public void openDialogAndRedirect(final Activity activity, String type, String url, Double latitude, Double longitude) {
        final Uri uri;
        String message;
        if (type.equalsIgnoreCase("map_navigate")) {
            // The position appears both as the geo point and as the query, so map apps drop a pin
            // there.
            uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
            message = "Open the map for directions to the venue?";
        } else {
            uri = Uri.parse(url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url);
            message = "Open this " + type + " link outside the app?";
        }
        // Shown with an empty title; the message carries the question.
        openAlertDialog(activity, activity, "", message, activity.getString(R.string.open), activity.getString(R.string.cancel),
                new DailogCallBack() {
                    @Override
                    public void onPositiveClick() {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            // A null view makes the toast use the helper's context, since the
                            // dialog has already closed.
                            showToastMessage(null, "No app found to open this link");
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * The server's app-update ("update": the button opens link) or session-end ("logout": the
     * button signs out and opens the login screen) dialog. One of each type at a time; without an
     * activity to show it on, a logout happens at once and an update message is toasted.
     */
    public void openUpdateAppOrLogoutDialog(final Context context, final String link, final String type, int icon,
                                            String title, String message, String buttonName, boolean cancelable) {
        // Anything other than "logout", in any case, is treated as an update.
        final boolean isLogout = type.equalsIgnoreCase("logout");
        final String shownKey = isLogout ? Utility.SHOULD_OPEN_LOGOUT_POPUP : Utility.SHOULD_OPEN_UPDATE_POPUP;
        // The flag is saved below while a dialog of this type is open. A second request during
        // that time does nothing.
        if (loadBoolPreferences(shownKey)) {
            return;
        }
        // AlertDialog needs an activity window, so other contexts get the direct fallback instead.
        if (!(context instanceof Activity)) {
            if (isLogout) {
                logOut(context);
            } else {
                showToastMessage(null, message);
            }
            return;
        }
        // Set before showing, and cleared only by the dismiss listener.
        saveBoolPreferences(shownKey, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonName.isEmpty() ? context.getString(R.string.ok) : buttonName,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (isLogout) {
                                    logOut(context);
                                } else if (!link.isEmpty()) {
                                    try {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                                    } catch (ActivityNotFoundException e) {
                                        printLog("update_link", e.getMessage());
                                    }
                                }
                            }
                        });
        // Only a cancelable dialog gets a Cancel button. Its null listener just dismisses, which
        // still clears the flag.
        if (cancelable) {
            builder.setNegativeButton(context.getString(R.string.cancel), null);
        }
        AlertDialog dialog = builder.create();
        // Runs on every close, from either button or a cancel, so the next request of this type
        // can open a new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                saveBoolPreferences(shownKey, false);
            }
        });
        dialog.show();
    }

    /** Clears the signed-in user and opens the login screen as a new task. */
    private void logOut(Context context) {
        // Each key is overwritten with "" rather than removed; loadPreferences reads both the same
        // way.
        for (String key : USER_KEYS) {
            savePreferences(key, "");
        }
        saveBoolPreferences(Utility.IS_USER_LOGGED_IN, false);
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the login screen cannot
        // return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Full-screen note editor for bodyParameterClass.target (layout activity_take_a_note). Save
     * sends the text to "add_note" (an empty text removes the note) and tells the note screens;
     * position is the row in the note list, or -1.
     */
    public void takeANoteDialog(final Activity activity, Context context, final BodyParameterClass bodyParameterClass,
                                final int position, String name) {
        final int eventColor = Color.parseColor(loadPreferences(Utility.EVENT_COLOR));
        // A full-window themed Dialog rather than an AlertDialog, so the note layout fills the
        // screen.
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_take_a_note);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window draws under a transparent status bar, so the event-coloured toolbar shows
        // behind it.
        setUpDecorView(context, window, true, R.color.transparent);

        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(eventColor);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(name == null || name.isEmpty() ? "Take a note" : "Note on " + name);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        final TextView tvClear = (TextView) dialog.findViewById(R.id.tvClear);
        final RelativeLayout relProgress = (RelativeLayout) dialog.findViewById(R.id.relProgress);
        TextInputLayout inputTakeANote = (TextInputLayout) dialog.findViewById(R.id.input_take_a_note);
        final EditText edtTakeANote = (EditText) dialog.findViewById(R.id.edtTakeANote);
        final Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
        dialog.findViewById(R.id.takeNoteActive).setBackgroundColor(eventColor);

        relProgress.setVisibility(View.GONE);
        btnSave.setBackgroundColor(eventColor);
        edtTakeANote.setTypeface(fontTypeFace(Utility.REGULAR_FONT));
        setInputTextLayoutColor(eventColor, inputTakeANote);
        setCursorDrawableColor(edtTakeANote, eventColor);
        inputTakeANote.setHint("Write your note");
        // Clear starts disabled and is enabled by the watcher only while the field has text.
        tvClear.setEnabled(false);
        edtTakeANote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvClear.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtTakeANote.setText("");
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a note of only spaces is sent as an empty text.
                final String note = edtTakeANote.getText().toString().trim();
                bodyParameterClass.note = note;
                relProgress.setVisibility(View.VISIBLE);
                // Save stays disabled until a reply or error arrives, so a second tap cannot send
                // the note twice.
                btnSave.setEnabled(false);
                AllApiCalls.singleInstance(activity).MainResonseApiCall(activity, "add_note", bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        relProgress.setVisibility(View.GONE);
                        btnSave.setEnabled(true);
                        // A null reply only restores the controls; the dialog stays open.
                        if (response == null) {
                            return;
                        }
                        if (response.getStatus() != null && response.getStatus() == 200) {
                            // Static callbacks of the note screens. Each one that is set,
                            // whichever screens are alive, gets the row, target and new text.
                            NoteListEditCallback[] callbacks = {NotelistFragment.noteListEditCallback,
                                    AttendeeProfileActivity.noteListEditCallback, EditProfileActivity.noteListEditCallback,
                                    EditProfileFragment.noteListEditCallback};
                            for (NoteListEditCallback callback : callbacks) {
                                if (callback != null) {
                                    callback.editedNoteList(position, bodyParameterClass.target, note);
                                }
                            }
                            // Closes only on status 200; any other status leaves the editor open
                            // with the text kept, so the user can retry.
                            dialog.dismiss();
                        }
                        // Runs for every non-null reply, so a 200 reply's message is also toasted,
                        // and a 401 opens the logout dialog.
                        statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                    }

                    @Override
                    public void onError(String err) {
                        relProgress.setVisibility(View.GONE);
                        btnSave.setEnabled(true);
                        // A network or parse error shows a generic message; the dialog stays open.
                        showToastMessage(null, activity.getString(R.string.something_went_wrong_plz_try_again));
                    }
                });
            }
        });
        dialog.show();
    }

    /*****************************************************************
     * Server replies and calls *
     *****************************************************************/
    /**
     * Acts on a reply's status: "401" (session ended or token expired) opens the logout dialog,
     * any other status shows the server's message, if there is one.
     */
    public void statusCodeResponse(Activity activity, String status, String message) {
        // Status is compared as text. Callers build it with "" + getStatus(), so a null status
        // arrives as "null" and falls to the message branch.
        if ("401".equals(status)) {
            openUpdateAppOrLogoutDialog(activity, "", "logout", R.drawable.logout_icon,
                    activity.getString(R.string.logout_title), message, activity.getString(R.string.login), false);
        } else if (message != null && !message.isEmpty() && !message.equals("null")) {
            showToastMessage(null, message);
        }
    }

    /**
     * Acts on a reply's flag: "1" offers an app update, "2" requires one (the dialog cannot be
     * dismissed).
     */
    public void flagResponse(String flag, String link, String title, String message, String buttonName) {
        // Any flag other than "1" or "2" does nothing.
        if (flag.equals("1")) {
            // Shown on the helper's own context. Without an Activity there,
            // openUpdateAppOrLogoutDialog toasts the message instead.
            openUpdateAppOrLogoutDialog(context, link, "update", R.drawable.app_update_icon, title, message, buttonName, true);
        } else if (flag.equals("2")) {
            openUpdateAppOrLogoutDialog(context, link, "update", R.drawable.app_update_icon, title, message, buttonName, false);
        }
    }

    /**
     * Sends the profile fields of bodyParameterClass to path ("edit_profile_new", "on_board_new");
     * on success the sent fields are kept as the signed-in user's, and the callback learns the
     * outcome.
     */
    public void editProfileApiCall(final Activity activity, Context context, String path,
                                   final BodyParameterClass bodyParameterClass, final EditProfileCallBack editProfileCallBack) {
        AllApiCalls.singleInstance(context).MainResonseApiCall(activity, path, bodyParameterClass, new ApiCallResponse() {
            @Override
            public void onSuccess(MainResponse response) {
                // Only status 200 counts as success; a null reply or null status goes to the
                // failure branch.
                if (response != null && response.getStatus() != null && response.getStatus() == 200) {
                    String[][] fields = {{Utility.LOGGED_IN_USER_FIRSTNAME, bodyParameterClass.firstName},
                            {Utility.LOGGED_IN_USER_LASTNAME, bodyParameterClass.lastName},
                            {Utility.LOGGED_IN_USER_ABOUT, bodyParameterClass.about},
                            {Utility.LOGGED_IN_USER_DESIGNATION, bodyParameterClass.designation},
                            {Utility.LOGGED_IN_USER_ORGANISATION_NAME, bodyParameterClass.organisation_name},
                            {Utility.LOGGED_IN_USER_COUNTRY, bodyParameterClass.country},
                            {Utility.LOGGED_IN_USER_STATE, bodyParameterClass.state},
                            {Utility.LOGGED_IN_USER_CITY, bodyParameterClass.city},
                            {Utility.LOGGED_IN_USER_GENDER, bodyParameterClass.gender}};
                    for (String[] field : fields) {
                        // Fields left null in the request keep their stored values, so a partial
                        // update does not blank the rest.
                        if (field[1] != null) {
                            savePreferences(field[0], field[1]);
                        }
                    }
                    editProfileCallBack.editProfileCallBack(true);
                } else {
                    // A null reply skips the server message, but the callback is still told false.
                    if (response != null) {
                        statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                    }
                    editProfileCallBack.editProfileCallBack(false);
                }
            }

            @Override
            public void onError(String err) {
                // Failures are logged and reported as false, with no toast.
                printLog("edit_profile_error", err);
                editProfileCallBack.editProfileCallBack(false);
            }
        });
    }

    /** Asks targetId for their business card ("request_business_card") and shows the reply. */
    public void requestForBusinessCard(final Activity activity, Context context, String targetId) {
        // The body is built from this helper before the target is set.
        BodyParameterClass bodyParameterClass = new BodyParameterClass(this);
        bodyParameterClass.target = targetId;
        AllApiCalls.singleInstance(context).MainResonseApiCall(activity, "request_business_card", bodyParameterClass, new ApiCallResponse() {
            @Override
            public void onSuccess(MainResponse response) {
                // Status and message are handled by statusCodeResponse, which toasts the server's
                // message or opens the logout dialog on 401.
                if (response != null) {
                    statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                showToastMessage(null, activity.getString(R.string.something_went_wrong_plz_try_again));
            }
        });
    }
}
