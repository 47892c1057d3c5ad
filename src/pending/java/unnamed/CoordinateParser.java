/*
 * Turns a typed latitude/longitude pair into a single search result. search matches the whole
 * query against coordinatePattern, converts each half with parseCoordinate, range-checks both and
 * returns a one-entry list holding a PlaceDetails with category "Coordinate". Every rejection
 * returns null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.miberen.northamerica.free.R;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CoordinateParser implements LocationParser {
   // Latitude/longitude pair in decimal degrees or degrees, minutes and seconds, with optional hemisphere letters
   public static final Pattern coordinatePattern;

   @Override
   public final boolean isAvailable() {
      return true;
   }

   @Override
   public final List search(Context context, String query, SearchContext searchContext, Location location) {
      Matcher matcher = coordinatePattern.matcher(query);
      if (!matcher.matches()) {
         return null;
      } else {
         Double parsed = parseCoordinate(matcher, "lat", "S");
         if (parsed == null) {
            return null;
         } else {
            double latitude = parsed;
            parsed = parseCoordinate(matcher, "lon", "W");
            if (parsed == null) {
               return null;
            } else {
               double longitude = parsed;
               // The pattern lets through up to 99 latitude and 999 longitude degrees, so values
               // such as 95 or 200 are rejected here; exactly 90 and 180 pass.
               if (!(Math.abs(latitude) > (double)90.0F) && !(Math.abs(longitude) > (double)180.0F)) {
                  String title = context.getString(R.string.coordinate);
                  StringBuilder description = new StringBuilder("Lat, Lon: ");
                  description.append(latitude);
                  description.append(", ");
                  description.append(longitude);
                  PlaceDetails place = new PlaceDetails(title, description.toString(), latitude, longitude, null);
                  place.category = "Coordinate";
                  return Lists.listOf(place);
               } else {
                  return null;
               }
            }
         }
      }
   }

   // Returns signed decimal degrees, or null when hemisphere, sign or minutes/seconds are inconsistent
   public static final Double parseCoordinate(Matcher matcher, String prefix, String hemisphereMinus) {
      // The hemisphere letter may stand before or after the number but not both, so "N 40 N"
      // returns null.
      String hemisphereStart = matcher.group(prefix + "H1");
      String hemisphereEnd = matcher.group(prefix + "H2");
      String hemisphere;
      if (hemisphereStart != null) {
         hemisphere = hemisphereStart;
         if (hemisphereEnd != null) {
            return null;
         }
      } else {
         hemisphere = hemisphereEnd;
      }

      String hemisphereUpper;
      if (hemisphere != null) {
         // Upper-cased with Locale.ROOT because the pattern accepts lowercase letters while the
         // final comparison uses uppercase S or W.
         hemisphereUpper = hemisphere.toUpperCase(Locale.ROOT);
      } else {
         hemisphereUpper = null;
      }

      hemisphereEnd = matcher.group(prefix + "D");
      // The degree group is not optional in the pattern, so it is never null; absent minutes and
      // seconds count as 0.
      double degrees = Double.parseDouble(hemisphereEnd);
      hemisphereStart = matcher.group(prefix + "M");
      double minutes = hemisphereStart != null ? Double.parseDouble(hemisphereStart) : (double)0.0F;
      hemisphereStart = matcher.group(prefix + "S");
      double seconds = hemisphereStart != null ? Double.parseDouble(hemisphereStart) : (double)0.0F;
      // Rejects minutes or seconds of 60 or more, a hemisphere letter together with a minus sign
      // (copySign also catches -0), and fractional degrees followed by minutes or seconds, such as
      // 12.5° 30'.
      if (minutes >= (double)60.0F || seconds >= (double)60.0F || hemisphereUpper != null && Math.copySign(1.0, degrees) < (double)0.0F || (minutes != (double)0.0F || seconds != (double)0.0F) && degrees != Math.floor(degrees)) {
         return null;
      } else {
         // 40° 26' 46" gives 40 + 26/60 + 46/3600 ≈ 40.446111.
         double value = seconds / (double)3600.0F + (minutes / (double)60.0F + Math.abs(degrees));
         // A minus sign negates, -0° 30' included (giving -0.5), as does the negative hemisphere
         // letter: "W 79.98" gives -79.98.
         return Math.copySign(1.0, degrees) < (double)0.0F || Checks.areEqual(hemisphereUpper, hemisphereMinus) ? -value : value;
      }
   }

   static {
      // Flag 4 is Pattern.COMMENTS, so the spaces and line breaks in the pattern text are ignored
      // and input whitespace matches only where \s appears. The lat and lon halves are separated
      // by a comma, a semicolon or plain whitespace.
      Pattern pattern = Pattern.compile("\n    ^\\s*\n    (?<latH1>[NSns])?\\s*\n    (?<latD>[+-]?\\d{1,2}(?:\\.\\d+)?)\\s*\u00b0?\\s*\n    (?:(?<latM>\\d{1,2}(?:\\.\\d+)?)\\s*['\u2032]\\s*\n       (?:(?<latS>\\d{1,2}(?:\\.\\d+)?)\\s*(?:\"|\u2033|'')?\\s*)?\n    )?\n    (?<latH2>[NSns])?\n    (?:\\s*[,;]\\s*|\\s+)\n    (?<lonH1>[EWew])?\\s*\n    (?<lonD>[+-]?\\d{1,3}(?:\\.\\d+)?)\\s*\u00b0?\\s*\n    (?:(?<lonM>\\d{1,2}(?:\\.\\d+)?)\\s*['\u2032]\\s*\n       (?:(?<lonS>\\d{1,2}(?:\\.\\d+)?)\\s*(?:\"|\u2033|'')?\\s*)?\n    )?\n    (?<lonH2>[EWew])?\n    \\s*$\n    ", 4);
      coordinatePattern = pattern;
   }
}
