/*
 * Estimates today's sunrise and sunset for a Location as fractional local clock hours and formats
 * them. The constructor does all the solar math once, with the day of year and zone offset at that
 * moment, using hourAngle and equationOfTime. sunriseTime and sunsetTime build a Date on first
 * call, cache it, and reuse it on later calls.
 */
package unnamed;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class SunTimes {
    public Date sunriseDate;
    public final SimpleDateFormat timeFormat;
    public final double latitudeRad;
    public final double sunsetHour;
    public double sunriseHour;
    public Date sunsetDate;

    public SunTimes(Location location) {
        super();
        // Throws NullPointerException here when location is null.
        location.getClass();
        double location_latitude = location.getLatitude();
        double location_longitude = location.getLongitude();
        this.timeFormat = new SimpleDateFormat("");
        Calendar calendar = Calendar.getInstance();
        // Offset for the current instant, so daylight saving counts; 7200000 ms becomes 2.0 hours.
        double timeZoneOffsetHours = (((double)TimeZone.getDefault().getOffset(calendar.getTime().getTime()))) / 3600000.0;
        double dayOfYear = (double)calendar.get(6);
        this.latitudeRad = location_latitude * 0.017453292519943295;
        double orbitAngle = (dayOfYear - 80.0856919827619) * 0.0169060504029192;
        this.sunriseHour = 12.0 - this.hourAngle(Math.sin(orbitAngle) * 0.409526325277017);
        double declination = Math.sin(orbitAngle) * 0.409526325277017;
        this.sunriseHour = this.sunriseHour - equationOfTime(dayOfYear);
        double sunset = 12.0 + this.hourAngle(declination) - equationOfTime(dayOfYear);
        double longitudeHours = location_longitude / 15.0;
        // Longitude over 15 gives hours; east longitudes move the times earlier, and the zone
        // offset turns solar time into clock time, e.g. longitude 15 and offset +1 cancel.
        this.sunriseHour = this.sunriseHour - longitudeHours + timeZoneOffsetHours;
        this.sunsetHour = sunset - longitudeHours + timeZoneOffsetHours;
    }

    public static double equationOfTime(double dayOfYear) {
        double a = -0.170869921174742 * Math.sin(0.0336997028793971 * dayOfYear + 0.465419984181394);
        double c = 0.129890681040717 * Math.sin((dayOfYear * 0.0178674832556871) - 0.167936777524864);
        return a - c;
    }

    public final String sunsetTime() {
        Date sunsetDate = this.sunsetDate;
        if (sunsetDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(11, ((int) Math.floor(this.sunsetHour)));
            // Minutes come from the fraction: 18.5 % 18 is 0.5, times 60 gives 18:30. Below hour 1
            // the modulo by zero gives NaN, cast to minute 0; seconds stay at the current time's.
            calendar.set(12, ((int) (this.sunsetHour % ((double)(((int) Math.floor(this.sunsetHour)))) * 60.0)));
            this.sunsetDate = calendar.getTime();
            sunsetDate = this.sunsetDate;
        }

        sunsetDate.getClass();
        String result = this.timeFormat.format(sunsetDate);
        result.getClass();
        return result;
    }

    public final String sunriseTime() {
        Date sunriseDate = this.sunriseDate;
        if (sunriseDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(11, ((int) Math.floor(this.sunriseHour)));
            calendar.set(12, ((int) (this.sunriseHour % ((double)(((int) Math.floor(this.sunriseHour)))) * 60.0)));
            this.sunriseDate = calendar.getTime();
            sunriseDate = this.sunriseDate;
        }

        sunriseDate.getClass();
        String result = this.timeFormat.format(sunriseDate);
        result.getClass();
        return result;
    }

    // Hours between solar noon and sunrise or sunset for the given declination
    public final double hourAngle(double declination) {

        // The radian result times 12/pi gives hours. When the acos argument leaves [-1, 1], acos
        // returns NaN, which the time methods turn into 00:00.
        return Math.acos((-0.014543897651582656 - Math.sin(declination) * Math.sin(this.latitudeRad)) / (Math.cos(declination) * Math.cos(this.latitudeRad))) * 12.0 / 3.141592653589793;
    }
}
