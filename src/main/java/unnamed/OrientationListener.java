/*
 * Fuses accelerometer and magnetometer readings into a compass heading and reports it to one
 * ValueCallback, along with the weaker of the two sensors' accuracies. startListening stores the
 * callback and registers this object for both sensors. From then on, onSensorChanged smooths each
 * sensor's vector into gravity or geomagnetic and rebuilds the rotation matrix; on magnetometer
 * events it sends the heading adjusted by the display rotation. onAccuracyChanged keeps each
 * sensor's accuracy and reports the lower one when it changes. stopListening clears the callback
 * and unregisters, after which neither path reports.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public final class OrientationListener implements SensorEventListener {

    /**
     * Last accuracy seen for the accelerometer; it stays 0 until onAccuracyChanged reports one.
     */
    public int accelAccuracy;

    public final float[] gravity;

    public final float[] geomagnetic;

    public final SensorManager sensorManager;

    public final Sensor accelerometer;

    public final Sensor magnetometer;

    public final float[] rotationMatrix;

    public final float[] inclinationMatrix;

    public final float[] orientationAngles;

    public final Display display;

    public ValueCallback listener;

    /**
     * Lowest accuracy last sent to the callback, -1 before any report. onAccuracyChanged calls
     * back only when the new lowest differs from it.
     */
    public int lastRotation;

    public int magAccuracy;

    public OrientationListener(Context context) {
        // Each getClass() call throws NullPointerException on a null context or an absent system
        // service, so construction fails at once.
        context.getClass();

        Object systemService = context.getSystemService("sensor");
        systemService.getClass();
        SensorManager sensorManager = (SensorManager) systemService;
        this.sensorManager = sensorManager;

        // Either sensor may be null on a device without it; startListening checks both before
        // registering anything.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.accelerometer = accelerometer;

        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.magnetometer = magnetometer;

        this.rotationMatrix = new float[9];
        this.inclinationMatrix = new float[9];
        this.orientationAngles = new float[3];
        this.gravity = new float[3];
        this.geomagnetic = new float[3];

        this.lastRotation = -1;

        Object windowService = context.getSystemService("window");
        windowService.getClass();
        WindowManager windowManager = (WindowManager) windowService;
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getClass();
        this.display = defaultDisplay;
    }

    /**
     * When either sensor is absent, returns NO_SENSOR without storing the callback, so nothing is
     * half registered. Otherwise both sensors are registered at UI rate and OK is returned.
     */
    public final SensorStatus startListening(ValueCallback callback) {

        Sensor accelerometer = this.accelerometer;
        if (accelerometer != null) {
            Sensor magnetometer = this.magnetometer;
            if (magnetometer != null) {
                this.listener = callback;

                SensorManager sensorManager = this.sensorManager;

                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);

                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);

                return SensorStatus.OK;
            }
        }
        return SensorStatus.NO_SENSOR;
    }

    public final void stopListening(ValueCallback callback) {

        // Unregisters only while a callback is set, so a second call, or a call before
        // startListening, does nothing.
        if (this.listener != null) {
            this.listener = null;
            this.sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        sensor.getClass();

        int sensorType = sensor.getType();
        if (sensorType != Sensor.TYPE_ACCELEROMETER) {

            if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                this.magAccuracy = accuracy;
            }
        } else {
            this.accelAccuracy = accuracy;
        }
        // Takes the lower of the two stored accuracies, and a sensor not yet reported counts as 0.
        // For example, accelerometer 3 with no magnetometer report gives 0.
        if (this.listener != null) {
            int[] accuracys = new int[]{this.accelAccuracy, this.magAccuracy};
            int lowestAccuracy = accuracys[0];

            for (int i = 0; i < 2; i++) {
                int elem = accuracys[i];
                if (elem < lowestAccuracy) {
                    lowestAccuracy = elem;
                }
            }
            if (lowestAccuracy != this.lastRotation) {
                ValueCallback callback = this.listener;
                callback.getClass();

                callback.onValueChanged(lowestAccuracy);
                this.lastRotation = lowestAccuracy;
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        event.getClass();

        int sensorType = event.sensor.getType();
        float[] gravity = this.gravity;
        // Low-pass filter: each axis keeps about 97% of its old value and adds about 3% of the new
        // sample. Starting from 0, a steady 9.81 reading gives 0.294 after one event, so the
        // vectors start damped and settle over many events.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {

            gravity[0] = (gravity[0] * 0.970000029F) + (event.values[0] * 0.0299999714F);

            gravity[1] = (gravity[1] * 0.970000029F) + (event.values[1] * 0.0299999714F);

            gravity[2] = (gravity[2] * 0.970000029F) + (event.values[2] * 0.0299999714F);
        }
        int sensorType2 = event.sensor.getType();
        float[] geomagnetic = this.geomagnetic;
        if (sensorType2 == Sensor.TYPE_MAGNETIC_FIELD) {

            geomagnetic[0] = (geomagnetic[0] * 0.970000029F) + (event.values[0] * 0.0299999714F);

            geomagnetic[1] = (geomagnetic[1] * 0.970000029F) + (event.values[1] * 0.0299999714F);

            geomagnetic[2] = (0.970000029F * geomagnetic[2]) + (event.values[2] * 0.0299999714F);
        }

        float[] rotationMatrix = this.rotationMatrix;
        float[] inclinationMatrix = this.inclinationMatrix;
        // getRotationMatrix reports false when the two vectors cannot give a matrix, for instance
        // with gravity near zero; then nothing is sent.
        if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
            float[] orientationAngles = this.orientationAngles;
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // Headings go out only on magnetometer events, so accelerometer events just update the
            // filtered vector.
            if (this.listener != null && event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // Converts the azimuth from radians to degrees in 0..360; -90 becomes 270.
                float degrees = ((float) Math.toDegrees(orientationAngles[0]) + 360.0F) % 360.0F;

                int deviceRotation;
                // If reading the display rotation throws, scaledValue stays 0 and is still
                // reported.
                float scaledValue = 0.0F;
                try {
                    // Adds the screen rotation so the heading follows the display; azimuth 270
                    // with ROTATION_90 gives (270 + 90) % 360 = 0.
                    switch (this.display.getRotation()) {
                        case Surface.ROTATION_180:
                            deviceRotation = 180;
                            break;
                        case Surface.ROTATION_90:
                            deviceRotation = 90;
                            break;
                        case Surface.ROTATION_270:
                            deviceRotation = 270;
                            break;
                        default:
                            deviceRotation = 0;
                            break;
                    }
                    scaledValue = ((float) deviceRotation + degrees) % 360.0F;
                } catch (Exception e) {
                }
                ValueCallback callback = this.listener;
                callback.getClass();

                callback.onValueScaled(event.accuracy, scaledValue);
            }
        }
    }
}
