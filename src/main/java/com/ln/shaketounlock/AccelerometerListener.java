/*
 * Callbacks for shake and acceleration events; MyService and TestSensorActivity implement them.
 */
package com.ln.shaketounlock;

public interface AccelerometerListener {
	public void onShake(float force);

	public void onAccelerationChanged(float x, float y, float z);
}
