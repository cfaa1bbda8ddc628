/*
 * Counts steps and reports a heading per step from phone sensors. start() registers one listener
 * for the accelerometer and sensor type 3, and schedules SampleTask every 30 ms after a 500 ms
 * delay. The listener only stores the latest readings. On each tick SampleTask checks the signal
 * and calls onSensorUpdate, which detects steps and works out the heading and a step factor. A
 * step is counted when the newest acceleration magnitude has fallen more than stepLength below one
 * of the five before it, and at least minStepIntervalMs has passed since the last step. The status
 * bits and motionState come from the variance of 31-sample windows and from a 20-sample
 * zero-signal check, and stop() unregisters the listener and cancels the timer.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.IndoorSensorFusion;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndoorHeadingTracker {
    /**
     * Handles both sensor streams, so stop() unregisters it from every sensor with one call.
     */
    public SensorEventListener sensorListener;
    private Sensor accelerometer;
    Sensor magnetometer;
    private Sensor gyroscope;
    private boolean indoorMode;
    private boolean started;
    boolean useSensors;
    private boolean calibrated;
    Timer updateTimer;
    /**
     * A value of 0 makes SampleTask high-pass the acceleration before its zero-signal check. It
     * starts at 1 and is rewritten at the end of each 31-sample window.
     */
    volatile int motionState;
    /**
     * Counts accelerometer events. Until it reaches 20, onSensorUpdate returns at once, and
     * getStatus and getStepCount return 1 and -1.
     */
    int sampleCount;
    int orientationSampleCount;
    final private long sampleIntervalMs;
    /**
     * Holds the latest readings, written by the sensor callback and read on the timer thread.
     */
    float[] accelValues;
    double[] orientValues;

    private HeadingListener listener;

    public interface HeadingListener{
        public void onHeading(double stepFactor, double heading);
    }

    public IndoorHeadingTracker(Context context, HeadingListener listener){
        this(context, 1);
        this.listener = listener;
    }

    private double lerpAngle(double startAngle, double endAngle, double t) {

        double diff = endAngle - startAngle;
        if (diff < -180.0D) {
            diff += 360.0D;
        } else if (diff > 180.0D) {
            diff -= 360.0D;
        }

        return startAngle + t * diff;
    }

    /**
     * Sample variance of the whole array, dividing by n − 1: {1, 2, 3} has mean 2 and squared
     * deviations summing to 2, giving 1. Every window slot is filled by the time it is called.
     */
    private double variance(double[] values) {
        int len = values.length;
        double sum = 0.0D;
        for (double v : values) {
            sum += v;
        }
        double avg = sum / (double) len;
        double variance = 0.0D;
        for (double value : values) {
            variance += (value - avg) * (value - avg);
        }
        return variance / (double) (len - 1);
    }

    /**
     * Writes into the 6-slot ring and leaves historyIndex on the next slot to overwrite, so the
     * newest value sits at historyIndex − 1 (mod 6).
     */
    private void pushMagnitude(double magnitude) {
        this.magnitudeHistory[this.historyIndex++ % 6] = magnitude;
        this.historyIndex %= 6;
    }

    /**
     * ORs the bits in, so flags build up until resetStatus clears them.
     */
    private synchronized void setStatus(int status) {
        this.status |= status;
    }

    private float[] lowPassValues = new float[3];
    /**
     * A first-order low-pass with weight 0.8 on the previous estimate follows the slowly varying
     * part, and subtracting it leaves the quick changes. The estimate starts at zero and carries
     * over between calls.
     */
    private float[] highPassFilter(float x, float y, float z) {
        float[] filtered = new float[3];
        this.lowPassValues[0] = this.lowPassValues[0] * 0.8F + 0.19999999F * x;
        this.lowPassValues[1] = this.lowPassValues[1] * 0.8F + 0.19999999F * y;
        this.lowPassValues[2] = this.lowPassValues[2] * 0.8F + 0.19999999F * z;
        filtered[0] = x - this.lowPassValues[0];
        filtered[1] = y - this.lowPassValues[1];
        filtered[2] = z - this.lowPassValues[2];
        return filtered;
    }

    /**
     * Returns true if any of the five magnitudes before the newest one exceeds it by more than
     * stepThreshold, meaning the signal has just dropped off a peak.
     */
    private boolean isMoving(double stepThreshold) {

        for(int i = 1; i <= 5; ++i) {
            // Adding 12 keeps the operand positive. With historyIndex 2 the newest slot is 1, and
            // i = 1..5 visits slots 0, 5, 4, 3, 2.
            int prevIndex = (this.historyIndex - 1 - i + 12) % 6;
            int currentIndex = (this.historyIndex - 1 + 6) % 6;
            if (this.magnitudeHistory[prevIndex] - this.magnitudeHistory[currentIndex] > stepThreshold) {
                return true;
            }
        }

        return false;
    }

    private int windowIndex;
    private double[] magnitudeWindow;
    private double[] magnitudeHistory;
    private int historyIndex;
    private double minStepFactor;
    private double maxStepFactor;
    private double stepGain;
    private int lastBearingIndex;
    private float headingOffset;
    double[] signalHistory;
    int historyCursor;
    int historySize;
    private int status;
    private int windowSize;
    private int sampleCounter;
    private double initialPeak;
    private double maxAccel;
    private double minAccel;
    private double stepFactor;
    private long lastStepTime;
    private int stepCount;
    boolean forwardHeading;
    private double stepLength;
    private double lastHeading;
    SensorManager mSensorManager;
    private int sensorDelay;
    private String sensorMask;
    private int minStepIntervalMs;

    private IndoorHeadingTracker(Context context, int sensorDelay)
    {
        // Fixed tuning: a 31-tick window (about 0.93 s at 30 ms), a step factor clamped to
        // 0.5–0.85, a 1.6 m/s² drop threshold and at least 440 ms between steps.
        this.sampleIntervalMs = 30L;
        this.useSensors = true;
        this.indoorMode = false;
        this.calibrated = false;
        this.motionState = 1;
        this.status = 1;
        this.lowPassValues = new float[3];
        this.accelValues = new float[]{0.0F, 0.0F, 0.0F};
        this.orientValues = new double[]{0.0D, 0.0D, 0.0D};
        this.windowSize = 31;
        this.magnitudeWindow = new double[this.windowSize];
        this.windowIndex = 0;
        this.magnitudeHistory = new double[6];
        this.historyIndex = 0;
        this.lastStepTime = 0L;
        this.stepCount = 0;
        this.sampleCounter = 0;
        this.initialPeak = 0.0D;
        this.maxAccel = 0.0D;
        this.minAccel = 100.0D;
        this.stepFactor = this.minStepFactor = 0.5D;
        this.maxStepFactor = 0.85D;
        this.stepGain = 0.42D;
        this.lastBearingIndex = -1;
        this.headingOffset = 0.0F;
        this.historySize = 20;
        this.historyCursor = 0;
        this.signalHistory = new double[this.historySize];
        this.forwardHeading = false;
        this.lastHeading = -1.0D;
        this.sensorMask = null;
        this.sensorListener = new IndoorHeadingTracker.SensorEventHandler();
        this.stepLength = 1.6D;
        this.minStepIntervalMs = 440;

        try {
            this.mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.sensorDelay = sensorDelay;
            // Type 1 is the accelerometer and type 3 the platform orientation sensor, whose
            // values[0] is azimuth in degrees. Type 4, the gyroscope, is requested only when
            // fusion is enabled.
            this.accelerometer = this.mSensorManager.getDefaultSensor(1);
            this.magnetometer = this.mSensorManager.getDefaultSensor(3);
            if (IndoorSensorFusion.isEnabled()) {
                this.gyroscope = this.mSensorManager.getDefaultSensor(4);
            }

            this.buildSensorMask();
        } catch (Exception e) {
        }
    }

    public void start() {
        if (!this.started) {
            // The timer is only created when an accelerometer exists, and started only becomes
            // true then, so without one stop() does nothing.
            if (this.accelerometer != null) {
                try {
                    this.mSensorManager.registerListener(this.sensorListener, this.accelerometer, this.sensorDelay);
                } catch (Exception e) {
                    // A failed registration clears useSensors, which turns off the fused-heading
                    // branch in onSensorUpdate.
                    this.disableSensors();
                }

                this.updateTimer = new Timer("UpdateData", false);
                IndoorHeadingTracker.SampleTask sampler = new IndoorHeadingTracker.SampleTask();
                // Ticks every 30 ms after 500 ms on a non-daemon thread, regardless of how fast
                // the sensors deliver.
                this.updateTimer.schedule(sampler, 500L, 30L);
                this.started = true;
            }

            if (this.magnetometer != null) {
                try {
                    this.mSensorManager.registerListener(this.sensorListener, this.magnetometer, this.sensorDelay);
                } catch (Exception e) {
                    this.disableSensors();
                }
            }

        }
    }

    public void setIndoorMode(boolean mode) {
        this.indoorMode = mode;
        // Marks the first switch-on since the last stop(). Sensor use stays as start() left it, so
        // the fused-heading branch in onSensorUpdate can run in indoor mode.
        if (mode && !this.calibrated) {
            this.calibrated = true;
        }

    }

    public void stop() {
        if (this.started) {
            try {
                this.mSensorManager.unregisterListener(this.sensorListener);
            } catch (Exception e) {
            }

            if (IndoorSensorFusion.isEnabled()) {
                IndoorSensorFusion.stop();
            }

            // A cancelled Timer cannot be reused, which is why start() creates a new one each
            // time.
            this.updateTimer.cancel();
            this.updateTimer.purge();
            this.updateTimer = null;
            this.started = false;
            // Cleared so that the next setIndoorMode(true) counts as a fresh switch-on.
            this.calibrated = false;
        }

    }

    public synchronized int getStatus() {
        return this.sampleCount < 20 ? 1 : this.status;
    }

    public synchronized int getStepCount() {
        return this.sampleCount < 20 ? -1 : this.stepCount;
    }

    public double getHeading() {
        return this.lastHeading;
    }

    public synchronized void resetStatus() {
        this.status = 0;
    }

    public boolean isIndoorMode() {
        return this.indoorMode;
    }

    private class SampleTask extends TimerTask {
        private SampleTask() {
        }

        @Override
        public void run() {
            float[] highpassed = new float[3];
            // Only in state 0 is the input high-passed. Otherwise raw accelerometer readings,
            // which include gravity, feed the zero-signal buffer.
            if (IndoorHeadingTracker.this.motionState == 0) {
                highpassed = IndoorHeadingTracker.this.highPassFilter(IndoorHeadingTracker.this.accelValues[0], IndoorHeadingTracker.this.accelValues[1], IndoorHeadingTracker.this.accelValues[2]);
            } else {
                System.arraycopy(IndoorHeadingTracker.this.accelValues, 0, highpassed, 0, 3);
            }

            double filtered = Math.sqrt((double)(highpassed[0] * highpassed[0] + highpassed[1] * highpassed[1] + highpassed[2] * highpassed[2]));
            IndoorHeadingTracker.this.signalHistory[IndoorHeadingTracker.this.historyCursor] = filtered;
            // Every 20 ticks (600 ms) the buffer wraps, and if every magnitude in it is at most
            // 1e-7, bit 2 is set.
            if (++IndoorHeadingTracker.this.historyCursor == IndoorHeadingTracker.this.historySize) {
                IndoorHeadingTracker.this.historyCursor = 0;
                if (!IndoorHeadingTracker.this.hasSignal()) {
                    IndoorHeadingTracker.this.setStatus(2);
                }
            }

            IndoorHeadingTracker.this.onSensorUpdate();
        }
    }

    protected String getSensorMask() {
        return this.sensorMask;
    }

    /**
     * True as soon as any of the 20 buffered magnitudes exceeds 1e-7.
     */
    final boolean hasSignal() {
        for(int i = 0; i < this.historySize; ++i) {
            if (this.signalHistory[i] > 1.0E-7D) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds one '0'/'1' character per mapped type, at the position given by the map value: 7
     * characters below API 18 and 9 from API 18. On API 18+ with only an accelerometer and a
     * magnetic sensor, the mask is "100010000".
     */
    private void buildSensorMask() {
        try {
            // A type of -1 asks for every sensor.
            List<Sensor> sl = this.mSensorManager.getSensorList(-1);
            HashMap<Integer, Integer> smap = new HashMap<>();
            smap.put(Sensor.TYPE_ACCELEROMETER, 0);
            smap.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
            smap.put(Sensor.TYPE_GRAVITY, 2);
            smap.put(Sensor.TYPE_GYROSCOPE, 3);
            smap.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
            smap.put(Sensor.TYPE_ROTATION_VECTOR, 5);
            smap.put(Sensor.TYPE_PRESSURE, 6);
            if (Build.VERSION.SDK_INT >= 18) {
                smap.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                smap.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
            }

            int maxSensorNum = smap.size();
            char[] smask = new char[maxSensorNum];
            Arrays.fill(smask, '0');

            for (Sensor s : sl) {
                int type = s.getType();
                if (smap.get(type) != null) {
                    Integer id = smap.get(type);
                    if (id < maxSensorNum) {
                        smask[id] = '1';
                    }
                }
            }

            // Stays null if anything above throws.
            this.sensorMask = new String(smask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void disableSensors() {
        this.useSensors = false;
    }

    private class SensorEventHandler implements SensorEventListener {
        private SensorEventHandler() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only copies values and counts events. All processing happens on the timer thread.
            float[] values = event.values;
            switch(event.sensor.getType()) {
                case 1:
                    IndoorHeadingTracker.this.accelValues[0] = values[0];
                    IndoorHeadingTracker.this.accelValues[1] = values[1];
                    IndoorHeadingTracker.this.accelValues[2] = values[2];
                    ++IndoorHeadingTracker.this.sampleCount;
                    break;
                case 3:
                    IndoorHeadingTracker.this.orientValues[0] = values[0];
                    IndoorHeadingTracker.this.orientValues[1] = values[1];
                    IndoorHeadingTracker.this.orientValues[2] = values[2];
                    ++IndoorHeadingTracker.this.orientationSampleCount;
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    final void onSensorUpdate()
    {
        if(this.sampleCount <20) {
            return;
        }else {
            long currentTime = System.currentTimeMillis();
            float[] accel = new float[3];
            // Works on local copies so the sensor callback cannot change the readings partway
            // through this tick.
            System.arraycopy(this.accelValues, 0, accel, 0, 3);
            double[] orients = new double[3];
            System.arraycopy(this.orientValues, 0, orients, 0, 3);
            double accelMag = Math.sqrt((double) (accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]));
            this.magnitudeWindow[this.windowIndex] = accelMag;
            this.pushMagnitude(accelMag);
            // Counts ticks since the last step, which feeds the step-factor calculation below.
            ++this.sampleCounter;
            if (accelMag > this.maxAccel) {
                this.maxAccel = accelMag;
            } else if (accelMag < this.minAccel) {
                this.minAccel = accelMag;
            }

            ++this.windowIndex;
            // Once per full window, the variance sets motionState and a status bit.
            if (this.windowIndex == this.windowSize) {
                this.windowIndex = 0;
                double var = this.variance(this.magnitudeWindow);
                if (this.motionState == 0 && var < 0.3D) {
                    this.setStatus(0);
                    this.motionState = 0;
                } else {
                    this.setStatus(1);
                    this.motionState = 1;
                }
            }

            // Both conditions must hold: no more than one step per 440 ms, and a drop larger than
            // stepLength.
            if (currentTime - this.lastStepTime > (long) this.minStepIntervalMs && this.isMoving(this.stepLength)) {
                ++this.stepCount;
                this.lastStepTime = currentTime;
                double previousAccel = accelMag;
                boolean newStep = false;
                double currentStep = orients[0]; //当前的角度
                double lastRecordStep = orients[0];
                // The fused heading is used only when registration succeeded, indoor mode is on
                // and fusion is enabled. A NaN or negative result falls back to the orientation
                // reading, and newStep forces the callback below.
                if (this.useSensors && this.indoorMode && IndoorSensorFusion.isEnabled()) {
                    currentStep = IndoorSensorFusion.getOrientation()[0];
                    if (Double.isNaN(currentStep) || currentStep < 0.0D) {
                        currentStep = lastRecordStep;
                    }

                    newStep = true;
                }

                // If fewer than 40 ticks (1.2 s) have passed since the previous step, the factor
                // is the fourth root of the acceleration range times 0.42, then clamped. A range
                // of 4 gives √2 × 0.42 ≈ 0.59, and a range of 1 gives 0.42, raised to 0.5. Slower
                // steps get 0.5.
                if (this.sampleCounter < 40 && this.sampleCounter > 0) {
                    this.stepFactor = Math.sqrt(Math.sqrt(this.maxAccel - this.minAccel)) * this.stepGain;
                    if (this.stepFactor > this.maxStepFactor) {
                        this.stepFactor = this.maxStepFactor;
                    } else if (this.stepFactor < this.minStepFactor) {
                        this.stepFactor = this.minStepFactor;
                    }
                } else {
                    this.stepFactor = this.minStepFactor;
                }

                // The offset is added, then the result is wrapped once in each direction: 350 + 20
                // = 370 becomes 10.
                currentStep += (double) this.headingOffset;
                if (currentStep > 360.0D) {
                    currentStep -= 360.0D;
                }

                if (currentStep < 0.0D) {
                    currentStep += 360.0D;
                }

                // The next step's tick count and acceleration range start from this sample.
                this.sampleCounter = 1;
                this.maxAccel = previousAccel;
                this.minAccel = previousAccel;
                this.lastHeading = currentStep;
                // Unless forwardHeading is set or the fused branch ran, the heading is only stored
                // for getHeading and not reported.
                if (this.forwardHeading || newStep) {
                    this.listener.onHeading(this.stepFactor, currentStep);
                }
            }
        }
    }
}
