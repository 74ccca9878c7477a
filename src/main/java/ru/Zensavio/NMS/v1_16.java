/*
 * Shows lightning and plays a sound to one player only, with v1_16_R2 internals for the bolt and
 * the Bukkit API for the sound.
 */
package ru.Zensavio.NMS;

import net.minecraft.server.v1_16_R2.EntityLightning;
import net.minecraft.server.v1_16_R2.EntityTypes;
import net.minecraft.server.v1_16_R2.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_16_R2.Vec3D;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_16 {

    public static void sendThunder(Player p, Location loc) {

        // The bolt is never added to the world; it only lends its entity id and UUID to the spawn
        // packet sent to this player.
        EntityLightning lightning = new EntityLightning(EntityTypes.LIGHTNING_BOLT, ((CraftWorld) loc.getWorld()).getHandle());
        // Zero velocity for the packet, which also gets zero rotation and zero extra data.
        Vec3D vec = new Vec3D(0,0,0);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntity(lightning.getId(), lightning.getUniqueID(), loc.getX(), loc.getY(),loc.getZ(),0,0, EntityTypes.LIGHTNING_BOLT, 0,vec));

    }

    public static void sendSound(Player p, Location loc, Sound sound, float volume, float pitch) {

        p.playSound(loc, sound, volume, pitch);

    }

}
