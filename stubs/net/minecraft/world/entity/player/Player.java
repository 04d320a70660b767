// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>(null, MobCategory.MISC);
    static { TYPE.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22265_(); }
    public final String name;
    /**
     * Plain flags here; Minecraft derives creative and spectator from the game mode.
     */
    public boolean creative;
    public boolean spectator;

    public Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    public boolean m_7500_() { return creative; }

    @Override
    public boolean m_5833_() { return spectator; }
}
