// Stand-in for the 1.17 server's vector.
package net.minecraft.world.phys;

public class Vec3D {
	public Vec3D(double x, double y, double z) {
	}
}
