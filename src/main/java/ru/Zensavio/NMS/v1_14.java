/*
 * Shows lightning and plays a sound to one player only, using v1_14_R1 server internals for the
 * bolt and the Bukkit API for the sound.
 */
package ru.Zensavio.NMS;

import net.minecraft.server.v1_14_R1.EntityLightning;
import net.minecraft.server.v1_14_R1.PacketPlayOutSpawnEntityWeather;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_14 {

    public static void sendThunder(Player p, Location loc) {

        // The bolt is never added to the world, so only this player gets its spawn packet and sees
        // it.
        EntityLightning thunder = new EntityLightning (((CraftWorld) loc.getWorld()).getHandle(), loc.getX(), loc.getY(), loc.getZ(),true, false);
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityWeather(thunder));

    }

    public static void sendSound(Player p, Location loc, Sound sound, float volume, float pitch) {

        p.playSound(loc, sound, volume, pitch);

    }

}
