/*
 * Static helpers shared by the screens: menu items and bitmaps drawn with the FontAwesome asset
 * font, path splitting, intents for mail, the store and sharing, a colour looked up by resource
 * name, and a folder listing sorted by modification time. Each helper takes the caller's BA first
 * and uses it for a context or to start an activity. Most return an empty string because they are
 * called for their effect.
 */
package zalrolin.svg.viewer.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.rootsoft.rspopupmenu.RSPopupMenu;

import java.util.ArrayList;

public class apputils {
    public static String _process_globals() throws Exception {
        return "";
    }

    // The title's first char is a FontAwesome glyph; the whole title takes the colour.
    public static String _createitemmenupopup(BA _ba, RSPopupMenu _menu, int _id, int _order, String _title,
            int _color) throws Exception {
        // The font is read from assets on every call; the span below captures it for both
        // measuring and drawing, so the item width fits the glyph.
        Typeface fa = TypefaceWrapper.LoadFromAssets("fontawesome.ttf");
        SpannableString cs = new SpannableString(_title);
        cs.setSpan(new ForegroundColorSpan(_color), 0, _title.length(), 0);
        // The typeface span covers index 0 to 1, so the title needs at least one character or
        // setSpan throws IndexOutOfBoundsException.
        cs.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint p) {
                p.setTypeface(fa);
            }

            @Override
            public void updateDrawState(TextPaint p) {
                p.setTypeface(fa);
            }
        }, 0, 1, 0);
        _menu.AddMenuItem(_id, _order, cs);
        return "";
    }

    public static CanvasWrapper.BitmapWrapper _ansitobitmap(BA _ba, String _glyph, float _size, int _color)
            throws Exception {
        // The size is in dip and becomes a square bitmap of px pixels: 24 dip at density 2 gives
        // 48 px and a text size of 40.8.
        int px = Common.DipToCurrent((int) _size);
        Bitmap bmp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(TypefaceWrapper.LoadFromAssets("fontawesome.ttf"));
        p.setColor(_color);
        p.setTextSize(px * 0.85f);
        p.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER makes x the horizontal centre. Because ascent is negative, the baseline (px
        // - ascent - descent)/2 puts the middle of the glyph box at px/2: px 48, ascent -36 and
        // descent 9 give baseline 37.5 and a box from 1.5 to 46.5.
        new Canvas(bmp).drawText(_glyph, px / 2f, (px - p.ascent() - p.descent()) / 2f, p);
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(bmp);
        return bw;
    }

    public static String _getpathfilefolder(BA _ba, String _path) throws Exception {
        // With no slash, lastIndexOf gives -1, which is clamped to 0, so there is no folder part;
        // "a/b/c.svg" gives "a/b".
        return _path.substring(0, Math.max(0, _path.lastIndexOf('/')));
    }

    public static String _getfilenamevalue(BA _ba, String _path) throws Exception {
        // Without a slash, -1 + 1 is 0, so a bare name comes back whole; "a/b/c.svg" gives
        // "c.svg".
        return _path.substring(_path.lastIndexOf('/') + 1);
    }

    public static String _getbasename(BA _ba, String _name) throws Exception {
        // Only the last dot is cut, so "a.tar.svg" gives "a.tar"; a name without a dot is returned
        // unchanged.
        int i = _name.lastIndexOf('.');
        return i < 0 ? _name : _name.substring(0, i);
    }

    public static String _feedbackemail(BA _ba, String _subject, String _body) throws Exception {
        // ACTION_SENDTO with a mailto URI offers only mail apps; the subject and body travel as
        // extras.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"));
        i.putExtra(Intent.EXTRA_SUBJECT, _subject);
        i.putExtra(Intent.EXTRA_TEXT, _body);
        Common.StartActivity(_ba, i);
        return "";
    }

    public static String _ratethisapp(BA _ba) throws Exception {
        Common.StartActivity(_ba, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + _ba.context.getPackageName())));
        return "";
    }

    // The developer's name on the store is the label that the update config gives (main._applabel).
    public static String _moremyapps(BA _ba) throws Exception {
        Common.StartActivity(_ba, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + main._applabel)));
        return "";
    }

    public static String _sharetextcontent(BA _ba, String _text) throws Exception {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, _text);
        // The chooser makes the system ask each time instead of using a default app.
        Common.StartActivity(_ba, Intent.createChooser(i, "Share"));
        return "";
    }

    public static int _getvaluecolorfrommanifest(BA _ba, String _name) throws Exception {
        // getIdentifier returns 0 for an unknown name, and getColor then throws
        // Resources.NotFoundException, so the name must match a colour resource of this package.
        return ContextCompat.getColor(_ba.context,
                _ba.context.getResources().getIdentifier(_name, "color", _ba.context.getPackageName()));
    }

    public static List _displayfileviadateandname(BA _ba, String _dir, boolean _newestfirst) throws Exception {
        ArrayList<main._filetextanddatetime> a = new ArrayList<>();
        java.io.File[] files = new java.io.File(_dir).listFiles();
        // listFiles returns null for a missing folder or a plain file, and that case yields an
        // empty list. Subfolders are skipped and never entered.
        for (java.io.File f : files == null ? new java.io.File[0] : files) {
            if (!f.isFile())
                continue;
            main._filetextanddatetime t = new main._filetextanddatetime();
            t.Initialize();
            t.FileNameStr = f.getName();
            t.DateValue = f.lastModified();
            a.add(t);
        }
        // Equal times fall back to ascending name order in both directions: a (t=5), b (t=9), c
        // (t=5) give b, a, c newest first and a, c, b oldest first.
        a.sort((x, y) -> x.DateValue == y.DateValue ? x.FileNameStr.compareTo(y.FileNameStr)
                : _newestfirst ? Long.compare(y.DateValue, x.DateValue) : Long.compare(x.DateValue, y.DateValue));
        List res = new List();
        res.Initialize();
        for (main._filetextanddatetime t : a)
            res.Add(t);
        return res;
    }

    // Row heights are already given in dip (DipToCurrent): no further scale.
    public static double _devicescalesub(BA _ba) throws Exception {
        return 1;
    }

    public static String _dat_rowlines(BA _ba, LabelWrapper _label, int _n) throws Exception {
        ((TextView) _label.getObject()).setLines(_n);
        return "";
    }

    public static String _getvalformatsize(BA _ba, long _bytes) throws Exception {
        return main._formatfilesize(_bytes);
    }

    public static String _genrndstring(BA _ba, int _n) throws Exception {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < _n; i++)
            sb.append(chars.charAt(Common.Rnd(0, chars.length())));
        return sb.toString();
    }
}
