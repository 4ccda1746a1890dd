/*
 * Builds a ColorStateList from XML whose root element must be a selector. createFromXml moves the
 * parser to the first start tag and hands it to createFromXmlInner, which reads each item child.
 * For each item it resolves a color, parsing a referenced resource recursively when that resource
 * is not a plain color value. It then applies an optional alpha multiplier and an optional L*
 * target, and turns the item's remaining boolean attributes into a state spec. Colors and specs
 * are gathered in parallel growable arrays and trimmed to the item count at the end.
 */
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import attrs.ColorStateListAttrs;

import app.coroutines.MathUtils;

import com.callenor.quitweed.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Holds one TypedValue per thread so the resource lookup for each item reuses a single
     * instance; a thread's first lookup creates and stores it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Skips parser events until the first start tag (XmlPullParser value 2) and parses from there;
     * if end of document (value 1) comes first, it throws.
     */
    public static ColorStateList createFromXml(Resources resources, XmlResourceParser xmlPullParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int eventType;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        do {
            eventType = xmlPullParser.next();
            if (eventType == 2) {
                break;
            }
        } while (eventType != 1);
        if (eventType == 2) {
            return createFromXmlInner(resources, xmlPullParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Parses the current element, which must be a selector, or else throws with the parser
     * position. The attribute set is a view over the same parser, so it reflects whichever item
     * tag the parser currently sits on.
     */
    public static ColorStateList createFromXmlInner(Resources resources, XmlResourceParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray typedArray;
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            int[] colors = new int[20];
            int[][] stateSpecs = new int[20][];
            // Items are read only one level below the selector; the loop ends at end of document
            // or at an end tag shallower than that level, which is the selector's own end tag.
            int innerDepth = xmlPullParser.getDepth() + 1;
            int count = 0;
            while (true) {
                int next = xmlPullParser.next();
                if (next == 1) {
                    break;
                }
                int depth = xmlPullParser.getDepth();
                if (depth < innerDepth && next == 3) {
                    break;
                }
                if (next == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                    int[] itemAttrs = ColorStateListAttrs.itemAttrs;
                    // Without a theme, attributes are resolved from resources alone; with one,
                    // theme attribute references can resolve too.
                    if (theme == null) {
                        typedArray = resources.obtainAttributes(attributeSet, itemAttrs);
                    } else {
                        typedArray = theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                    }
                    // -1 means index 0 holds no resource reference, for example a literal color,
                    // so the value is read directly from the typed array.
                    int resourceId = typedArray.getResourceId(0, -1);
                    int color;
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> threadLocal = typedValueCache;
                        TypedValue typedValue = threadLocal.get();
                        if (typedValue == null) {
                            typedValue = new TypedValue();
                            threadLocal.set(typedValue);
                        }
                        resources.getValue(resourceId, typedValue, true);
                        int valueType = typedValue.type;
                        // TypedValue types 28 to 31 are the color-int range. Any other type is
                        // parsed as color XML and its default color used; if that parsing throws,
                        // the typed array color (default -65281) is used instead.
                        if (valueType < 28 || valueType > 31) {
                            try {
                                color = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                            } catch (Exception e) {
                                color = typedArray.getColor(0, -65281);
                            }
                        } else {
                            color = typedArray.getColor(0, -65281);
                        }
                    } else {
                        color = typedArray.getColor(0, -65281);
                    }
                    // Alpha multiplier comes from index 1, else index 3, else 1.0, which leaves
                    // alpha unchanged.
                    float alphaMod = typedArray.hasValue(1) ? typedArray.getFloat(1, 1.0f) : typedArray.hasValue(3) ? typedArray.getFloat(3, 1.0f) : 1.0f;
                    // L* is read from index 2 only on API 31 and above when it is present,
                    // otherwise from index 4; -1 marks it as absent.
                    float lStar = (Build.VERSION.SDK_INT < 31 || !typedArray.hasValue(2)) ? typedArray.getFloat(4, -1.0f) : typedArray.getFloat(2, -1.0f);
                    typedArray.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateCount = 0;
                    // Every attribute except the two fixed framework ids, R.attr.alpha and
                    // R.attr.lStar becomes a state: its id when the value is true, its negated id
                    // otherwise. For example, state_checked="false" stores minus that attribute's
                    // id.
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        if (!(attributeNameResource == 16843173 || attributeNameResource == 16843551 || attributeNameResource == R.attr.alpha || attributeNameResource == R.attr.lStar)) {
                            int nextCount = stateCount + 1;
                            boolean attributeBooleanValue = attributeSet.getAttributeBooleanValue(index, false);
                            if (!attributeBooleanValue) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[stateCount] = attributeNameResource;
                            stateCount = nextCount;
                        }
                    }
                    // Trims the spec array to the number of states actually written.
                    int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                    // L* counts as set only within 0..100, so the -1 default disables it.
                    boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                    if (alphaMod != 1.0f || hasLStar) {
                        // Scales the color's own alpha and rounds it: alpha 255 with multiplier
                        // 0.5 gives (int)(127.5 + 0.5) = 128. The clamp keeps multipliers above 1
                        // within 255.
                        int alpha = MathUtils.clamp((int) ((((float) Color.alpha(color)) * alphaMod) + 0.5f), 0, 255);
                        if (hasLStar) {
                            CamColor camColor = CamColor.fromColor(color);
                            ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                            float highChroma = camColor.chroma;
                            // Near-gray colors (chroma below 1) and targets that round to 0 or 100
                            // skip the search and take the color straight from L*.
                            if (highChroma < 1.0d || Math.round(lStar) <= 0.0d || Math.round(lStar) >= 100.0d) {
                                color = CielabConverter.colorFromLStar(lStar);
                            } else {
                                // Looks for the largest chroma at the original hue that still reaches the requested L*.
                                float hue = camColor.hue < 0.0f ? 0.0f : Math.min(360.0f, camColor.hue);
                                // Bisection over chroma between 0 and the color's own chroma. Each
                                // pass runs an inner bisection over CAM J to find a color at that
                                // chroma and hue whose L* lies within 0.2 of the target.
                                float lowChroma = 0.0f;
                                float chroma = highChroma;
                                CamColor bestAnswer = null;
                                boolean isFirstLoop = true;
                                search:
                                {
                                    // Each pass after the first halves the chroma bracket, so
                                    // starting from chroma 40 it takes seven more passes to get
                                    // below 0.4.
                                    while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                        float bestLStarDiff = 1000.0f;
                                        float lowJ = 0.0f;
                                        float highJ = 100.0f;
                                        float bestDeltaE = 1000.0f;
                                        CamColor bestCandidate = null;
                                        // Bisection on J from 0 to 100 until the bracket is at
                                        // most 0.01 wide; J is raised when the candidate's L* is
                                        // below the target and lowered otherwise.
                                        while (Math.abs(lowJ - highJ) > 0.01f) {
                                            float midJ = ((highJ - lowJ) / 2.0f) + lowJ;
                                            int candidateColor = CamColor.fromJch(midJ, chroma, hue).toColor(ViewingConditions.DEFAULT);
                                            float red = CielabConverter.linearized(Color.red(candidateColor));
                                            float green = CielabConverter.linearized(Color.green(candidateColor));
                                            float blue = CielabConverter.linearized(Color.blue(candidateColor));
                                            float[] yRow = CielabConverter.SRGB_TO_XYZ[1];
                                            // Y is the middle row of the sRGB-to-XYZ matrix
                                            // applied to the linearized channels, divided by 100.
                                            float y = ((red * yRow[0]) + (green * yRow[1]) + (blue * yRow[2])) / 100.0f;
                                            // CIELAB L* from relative luminance, linear below
                                            // 0.008856 and cube-root above; e.g. y = 0.18 gives
                                            // 116 * 0.5646 - 16 ≈ 49.5.
                                            float candidateLStar = y <= 0.008856452f ? y * 903.2963f : 116.0f * ((float) Math.cbrt((double) y)) - 16.0f;
                                            float lStarDiff = Math.abs(lStar - candidateLStar);
                                            // Candidates within 0.2 of the target L* are
                                            // re-measured in CAM and compared with the color at
                                            // the same J and chroma but the requested hue. The
                                            // distance is 1.41 * d^0.63 over the J*, a*, b*
                                            // differences, and only matches at distance 1 or less
                                            // are kept, each overwriting the last.
                                            if (lStarDiff < 0.2f) {
                                                CamColor candidate = CamColor.fromColor(candidateColor);
                                                CamColor reference = CamColor.fromJch(candidate.j, candidate.chroma, hue);
                                                float jStarDiff = candidate.jStar - reference.jStar;
                                                float aStarDiff = candidate.aStar - reference.aStar;
                                                float bStarDiff = candidate.bStar - reference.bStar;
                                                float deltaE = (float) (Math.pow(Math.sqrt((bStarDiff * bStarDiff) + ((aStarDiff * aStarDiff) + (jStarDiff * jStarDiff))), 0.63d) * 1.41d);
                                                if (deltaE <= 1.0f) {
                                                    bestDeltaE = deltaE;
                                                    bestCandidate = candidate;
                                                    bestLStarDiff = lStarDiff;
                                                }
                                            }
                                            // Ends the J search early only on an exact L* and
                                            // distance match.
                                            if (bestLStarDiff == 0.0f && bestDeltaE == 0.0f) {
                                                break;
                                            } else if (candidateLStar < lStar) {
                                                lowJ = midJ;
                                            } else {
                                                highJ = midJ;
                                            }
                                        }
                                        // The first pass tests the color's original chroma and
                                        // returns a hit directly; otherwise the next pass tries
                                        // the midpoint chroma.
                                        if (isFirstLoop) {
                                            if (bestCandidate != null) {
                                                color = bestCandidate.toColor(viewingConditions);
                                                break search;
                                            }
                                            chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                            isFirstLoop = false;
                                        } else {
                                            // With no match the upper chroma bound drops; with a
                                            // match the candidate is recorded and the lower bound
                                            // rises, so bestAnswer ends as the highest matching
                                            // chroma tried.
                                            if (bestCandidate == null) {
                                                highChroma = chroma;
                                            } else {
                                                bestAnswer = bestCandidate;
                                                lowChroma = chroma;
                                            }
                                            chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                        }
                                    }
                                    // If no chroma matched, the color built from L* alone is used.
                                    color = bestAnswer == null ? CielabConverter.colorFromLStar(lStar) : bestAnswer.toColor(viewingConditions);
                                }
                            }
                        }
                        // Replaces the alpha byte with the scaled alpha and keeps the low 24 color
                        // bits, so an L* result never sets the final alpha.
                        color = (alpha << 24) | (color & 16777215);
                    }
                    int newCount = count + 1;
                    // Grows to 8 when count is at most 4 and doubles otherwise; with the initial
                    // 20 slots, the first growth comes at the 21st item and gives 40.
                    if (newCount > colors.length) {
                        int[] grownColors = new int[(count <= 4 ? 8 : count * 2)];
                        System.arraycopy(colors, 0, grownColors, 0, count);
                        colors = grownColors;
                    }
                    colors[count] = color;
                    if (newCount > stateSpecs.length) {
                        // Same growth for the spec array; Array.newInstance with the component
                        // type creates an int[][] of the new length.
                        int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), count <= 4 ? 8 : count * 2);
                        System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                        stateSpecs = grownSpecs;
                    }
                    stateSpecs[count] = trimStateSet;
                    count = newCount;
                }
            }
            // Copies to arrays of exactly count entries, so a selector with no items yields an
            // empty list.
            int[] colorList = new int[count];
            int[][] stateSpecList = new int[count][];
            System.arraycopy(colors, 0, colorList, 0, count);
            System.arraycopy(stateSpecs, 0, stateSpecList, 0, count);
            return new ColorStateList(stateSpecList, colorList);
        }
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }
}
