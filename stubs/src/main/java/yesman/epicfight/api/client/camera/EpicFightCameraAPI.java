// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.camera;

import net.minecraft.client.Minecraft;

/** The client's camera: it looks where the camera entity looks. */
public class EpicFightCameraAPI {
    private static final EpicFightCameraAPI INSTANCE = new EpicFightCameraAPI();

    public static EpicFightCameraAPI getInstance() {
        return INSTANCE;
    }

    public float getForwardYRot() {
        return Minecraft.getInstance().getCameraEntity().getYRot();
    }
}
