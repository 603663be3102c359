/*
 * Turns accelerometer readings into shake callbacks. The constructor registers the listener, so
 * readings arrive until stop() unregisters it, and start() registers it again. Without a sensor
 * service or an accelerometer nothing is registered. Every reading above the threshold calls
 * onShake, with no spacing between calls.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：加速度超过重力的 SHAKE_G 倍时通知 OnShakeListener。创建即开始监听，stop() 停止，start() 重新开始。
 */
public class ShakeListener implements SensorEventListener {

	/**
	 * This is a multiple of standard gravity, and only a reading strictly above it counts as a
	 * shake.
	 */
	private static final float SHAKE_G = 2f;

	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void start() {
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The reading's magnitude is divided by standard gravity, so a device lying still reads
		// about 1. For example, (15, 12, 5) gives √394 ≈ 19.85, which is about 2.02 g and fires a
		// shake.
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		if (g > SHAKE_G && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
