// Stand-in for the 1.16 server's vector.
package net.minecraft.server.v1_16_R2;

public class Vec3D {
	public Vec3D(double x, double y, double z) {
	}
}
