// Stand-in for Bukkit's EulerAngle.
package org.bukkit.util;

public class EulerAngle {
	public EulerAngle(double x, double y, double z) {
	}
}
