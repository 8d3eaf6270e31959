/*
 * Parses a color state list XML resource into a ColorStateList. The public entry a skips to the
 * first start tag, createFromXmlInner requires that tag to be a selector, and inflate walks the
 * selector's direct item children. For each item it reads the color and alpha through a TypedArray
 * and collects the item's remaining boolean attributes as a state set. Each item's color alpha is
 * scaled by its alpha factor before storing, and the gathered colors and state sets are copied
 * into exact-size arrays for the result.
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.c.a_2;
import android.support.v7.a.k;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class a {
    private static ColorStateList createFromXmlInner(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String tagName = parser.getName();
        // Any other root element fails, with the parser position in the message.
        if(!tagName.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + tagName);
        } else {
            return inflate(resources, parser, attrs, theme);
        }
    }

    private static ColorStateList inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items are taken only at one level below the selector, and deeper start tags are skipped.
        // The loop stops at the selector's own end tag, which is the first end tag shallower than
        // itemDepth.
        int itemDepth = parser.getDepth() + 1;
        int[][] stateSets = new int[20][];
        int[] colors = new int[stateSets.length];
        int count = 0;

        int type;
        while((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            int depth = parser.getDepth();
            if(depth < itemDepth && type == XmlPullParser.END_TAG) {
                break;
            }

            if(type == XmlPullParser.START_TAG && depth <= itemDepth && parser.getName().equals("item")) {
                TypedArray values = obtainAttributes(resources, theme, attrs, k.ColorStateListItem);
                // An item without a color gets Color.MAGENTA.
                int baseColor = values.getColor(k.ColorStateListItem_android_color, Color.MAGENTA);
                float alphaMod = 1.0F;
                // The framework alpha attribute wins when both are present. With neither, the
                // factor stays 1.0 and the color keeps its alpha.
                if(values.hasValue(k.ColorStateListItem_android_alpha)) {
                    alphaMod = values.getFloat(k.ColorStateListItem_android_alpha, 1.0F);
                } else if(values.hasValue(k.ColorStateListItem_alpha)) {
                    alphaMod = values.getFloat(k.ColorStateListItem_alpha, 1.0F);
                }

                // The TypedArray is recycled before the raw attribute loop, which reads attrs
                // directly.
                values.recycle();
                int stateCount = 0;
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];

                // Every attribute other than color and the two alphas becomes a state. True keeps
                // the positive id and false stores the negated id, so state_pressed="false"
                // matches only when pressed is absent.
                for(int index = 0; index < attributeCount; ++index) {
                    int attrId = attrs.getAttributeNameResource(index);
                    if(attrId != android.R.attr.color && attrId != android.R.attr.alpha && attrId != android.support.v7.a.b.alpha) {
                        states[stateCount++] = attrs.getAttributeBooleanValue(index, false)?attrId:-attrId;
                    }
                }

                // Drops the unused tail left by the skipped color and alpha attributes.
                states = StateSet.trimStateSet(states, stateCount);
                int color = modulateColorAlpha(baseColor, alphaMod);
                // The arrays returned here replace the locals, and count marks how many slots hold
                // items.
                colors = d.append(colors, count, color);
                stateSets = d.append(stateSets, count, states);
                ++count;
            }
        }

        // With no items, both result arrays are empty.
        int[] resultColors = new int[count];
        int[][] resultStates = new int[count][];
        System.arraycopy(colors, 0, resultColors, 0, count);
        System.arraycopy(stateSets, 0, resultStates, 0, count);
        return new ColorStateList(resultStates, resultColors);
    }

    private static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] styleable) {
        // Without a theme, attributes are resolved from resources alone, so theme attribute
        // references are not applied.
        return theme == null?resources.obtainAttributes(attrs, styleable):theme.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    private static int modulateColorAlpha(int color, float alphaMod) {
        // Example: alpha 255 with factor 0.5 gives round(127.5) = 128, which is passed with the
        // original color to a_2.b.
        int alpha = Color.alpha(color);
        int newAlpha = Math.round(alpha * alphaMod);
        return a_2.b(color, newAlpha);
    }

    public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // skip to the first start tag
        do {
            type = parser.next();
        } while(type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

        // Reaching the end of the document without any start tag is an error.
        if(type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        } else {
            return createFromXmlInner(resources, parser, attrs, theme);
        }
    }
}
