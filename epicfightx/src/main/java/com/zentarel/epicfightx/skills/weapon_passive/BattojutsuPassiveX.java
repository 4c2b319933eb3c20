package com.zentarel.epicfightx.skills.weapon_passive;

import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;

/**
 * The uchigatana's weapon passive, the holder of the SHEATH and SHEATH_KILLED data keys. After the
 * wielder has done nothing for SHEATH_DELAY ticks the blade is sheathed (SHEATH true, the SHEATH
 * style); the next action draws it again. BattojutsuSkillX reads SHEATH before its draw attack.
 */
public class BattojutsuPassiveX extends PassiveSkill {
    /**
     * Action listener key; onRemoved removes the listener by this same UUID.
     */
    private static final UUID ACTION_EVENT = UUID.fromString("6f1b9a52-3c1e-4d8b-9f0a-2b7c5e8d4a11");
    /**
     * 40 ticks, which is two seconds at 20 ticks per second.
     */
    private static final int SHEATH_DELAY = 40;
    /**
     * The server tick of each wielder's last action; weak keys let removed containers go.
     */
    private final Map<SkillContainer, Integer> lastActionTicks = Collections.synchronizedMap(new WeakHashMap<>());

    public BattojutsuPassiveX(SkillBuilder<? extends PassiveSkill> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        LegacyPlayerEventListener.of(eventListener).addEventListener(LegacyPlayerEventListener.EventType.ACTION_EVENT_SERVER, ACTION_EVENT, event -> {
            this.lastActionTicks.put(container, container.getExecutor().getOriginal().tickCount);
            // Synced only when the state actually changes, not on every action.
            if (container.getDataManager().getDataValue(EFXSkillDataKeys.SHEATH)) {
                container.getDataManager().setDataSync(EFXSkillDataKeys.SHEATH, false);
            }
        });
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        // Only the server decides sheathing. Once sheathed there is nothing to do until an action
        // clears SHEATH.
        if (container.getExecutor().isLogicalClient() || container.getDataManager().getDataValue(EFXSkillDataKeys.SHEATH)) {
            return;
        }
        // With no recorded action, the default 0 is used. For example, tickCount 500 and a last
        // action at 470 give 30 idle ticks, still short of 40.
        int idleTicks = container.getExecutor().getOriginal().tickCount - this.lastActionTicks.getOrDefault(container, 0);
        // No sheathing while an action is in progress, even past the delay.
        if (idleTicks >= SHEATH_DELAY && !container.getExecutor().getEntityState().inaction()) {
            container.getDataManager().setDataSync(EFXSkillDataKeys.SHEATH, true);
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        LegacyPlayerEventListener.of(container.getExecutor().getEventListener()).removeListener(LegacyPlayerEventListener.EventType.ACTION_EVENT_SERVER, ACTION_EVENT);
        this.lastActionTicks.remove(container);
    }
}
