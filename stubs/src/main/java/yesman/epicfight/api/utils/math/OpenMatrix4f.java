// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;

/** A 4x4 matrix, column-major: mCR is column C, row R, so m30..m32 hold the translation. */
public class OpenMatrix4f {
    public float m00 = 1, m01, m02, m03;
    public float m10, m11 = 1, m12, m13;
    public float m20, m21, m22 = 1, m23;
    public float m30, m31, m32, m33 = 1;

    public OpenMatrix4f() {
    }

    public static OpenMatrix4f createTranslation(float x, float y, float z) {
        OpenMatrix4f matrix = new OpenMatrix4f();
        matrix.m30 = x;
        matrix.m31 = y;
        matrix.m32 = z;
        return matrix;
    }

    /** this = this * rotation(radians about axis). */
    public OpenMatrix4f rotate(float radians, Vec3f axis) {
        return this.set(this.toJoml().rotate(radians, axis.x, axis.y, axis.z));
    }

    /** dest = left * right; dest may be either operand. */
    public static OpenMatrix4f mul(OpenMatrix4f left, OpenMatrix4f right, OpenMatrix4f dest) {
        Matrix4f product = left.toJoml().mul(right.toJoml());
        return (dest == null ? new OpenMatrix4f() : dest).set(product);
    }

    public Matrix4f toJoml() {
        return new Matrix4f(this.m00, this.m01, this.m02, this.m03, this.m10, this.m11, this.m12, this.m13,
                this.m20, this.m21, this.m22, this.m23, this.m30, this.m31, this.m32, this.m33);
    }

    private OpenMatrix4f set(Matrix4f m) {
        this.m00 = m.m00(); this.m01 = m.m01(); this.m02 = m.m02(); this.m03 = m.m03();
        this.m10 = m.m10(); this.m11 = m.m11(); this.m12 = m.m12(); this.m13 = m.m13();
        this.m20 = m.m20(); this.m21 = m.m21(); this.m22 = m.m22(); this.m23 = m.m23();
        this.m30 = m.m30(); this.m31 = m.m31(); this.m32 = m.m32(); this.m33 = m.m33();
        return this;
    }
}
