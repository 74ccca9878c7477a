/*
 * Shows lightning and plays a sound to one player only, with v1_17_R1 internals for the bolt and
 * the Bukkit API for the sound.
 */
package ru.Zensavio.NMS;

import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.world.entity.EntityLightning;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.phys.Vec3D;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_17 {

    public static void sendThunder(Player p, Location loc) {

            // EntityTypes.U is the lightning bolt type, b is the player's connection
            EntityLightning lightning = new EntityLightning(EntityTypes.U, ((CraftWorld) loc.getWorld()).getHandle());
            // The bolt is never added to the world; its id and UUID fill a spawn packet with zero
            // velocity and rotation, sent only to this player.
            Vec3D vec = new Vec3D(0,0,0);
            ((CraftPlayer)p).getHandle().b.sendPacket(new PacketPlayOutSpawnEntity(lightning.getId(), lightning.getUniqueID(), loc.getX(), loc.getY(),loc.getZ(),0,0, EntityTypes.U, 0,vec));

        }

    public static void sendSound(Player p, Location loc, Sound sound, float volume, float pitch) {

        p.playSound(loc, sound, volume, pitch);

    }

}
