// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** What hurt an entity: the damage type and the entity that caused it. */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public Entity getEntity() {
        return this.causingEntity;
    }

    public boolean is(TagKey<DamageType> tag) {
        // Tags sit on the type record here, not in the game's tag data.
        return this.type.value().tags().contains(tag);
    }
}
