// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill.weaponinnate;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import yesman.epicfight.skill.SkillContainer;

/** The trident's innate skill: recalls the trident the player threw. */
public class EverlastingAllegiance extends WeaponInnateSkill {
    private static final Map<SkillContainer, Integer> THROWN_TRIDENTS = Collections.synchronizedMap(new WeakHashMap<>());

    public EverlastingAllegiance(WeaponInnateSkill.Builder<?> builder) {
        super(builder);
    }

    public static void setThrownTridentEntityId(SkillContainer container, int entityId) {
        THROWN_TRIDENTS.put(container, entityId);
    }

    /** -1 while no trident is out. */
    public static int getThrownTridentEntityId(SkillContainer container) {
        return THROWN_TRIDENTS.getOrDefault(container, -1);
    }
}
