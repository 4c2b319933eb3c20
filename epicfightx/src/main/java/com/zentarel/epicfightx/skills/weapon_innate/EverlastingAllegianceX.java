package com.zentarel.epicfightx.skills.weapon_innate;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import yesman.epicfight.skill.SkillContainer;

/**
 * Keeps the id of the trident each skill container threw; EverlastingAllegianceMixin routes the
 * combat mod's Everlasting Allegiance through here. Weak keys let removed containers go.
 */
public class EverlastingAllegianceX {
    /**
     * Only single get and put calls happen here, and the synchronized wrapper locks each one.
     */
    private static final Map<SkillContainer, Integer> THROWN_TRIDENT_ENTITY_IDS = Collections.synchronizedMap(new WeakHashMap<>());

    public static void setThrownTridentEntityId(SkillContainer skillContainer, int entityId) {
        // A container holds one id, and a later call replaces it.
        THROWN_TRIDENT_ENTITY_IDS.put(skillContainer, entityId);
    }

    /**
     * -1 while no trident is out.
     */
    public static int getThrownTridentEntityId(SkillContainer skillContainer) {
        return THROWN_TRIDENT_ENTITY_IDS.getOrDefault(skillContainer, -1);
    }
}
