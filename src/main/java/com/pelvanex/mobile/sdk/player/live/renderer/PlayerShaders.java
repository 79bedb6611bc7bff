/*
 * Builds and draws a full-screen textured quad for video frames held in an Android external (OES)
 * texture. createProgram compiles the shared vertex shader with the sharpening fragment shader and
 * links them. Unless linking fails, it then uploads one static vertex buffer through
 * initializeBuffers. drawTexture binds that program and buffer for each frame, samples texture
 * unit 0 and draws two triangles. Attribute and uniform locations and the buffer id are static
 * fields shared by every caller, so createProgram must run before drawTexture, and every call
 * needs a GL context current on the calling thread.
 */
package com.pelvanex.mobile.sdk.player.live.renderer;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import util.AppLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class PlayerShaders {

    /**
     * 버텍스 쉐이더 소스 코드
     * - aPosition: 화면 좌표(-1~1 범위)
     * - aTexCoord: UV 좌표(0~1 범위)
     * - uTransformMatrix: 텍스처 좌표 변환 행렬
     */
    static String vertexShaderCode =
            "attribute vec4 aPosition;\n" +
                    "attribute vec2 aTexCoord;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform mat4 uTransformMatrix;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    vTexCoord = (uTransformMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n" +
                    "}\n";

    /**
     * Inserted into fragmentShaderCode's precision line; static initializers run in textual order,
     * so this is assigned before that string is built.
     */
    static String precision = "mediump";


    /**
     * 프래그먼트 쉐이더 소스 코드
     * - intensity: 0이면 원본 출력, 그 외에는 샤프닝 적용
     */
    static String fragmentShaderCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision " + precision + " float;\n" +
                    "uniform samplerExternalOES uTexture;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform float intensity;\n" +
                    "uniform float brightness;\n" +
                    "void main() {\n" +
                    "    if(intensity == 0.0){\n" +
                    "        gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
                    "    } else {\n" +
                    "    float offset = 0.00166;\n" +
                    "    vec2 offsets[9];\n" +
                    "    offsets[0] = vec2(-offset, -offset);\n" +
                    "    offsets[1] = vec2(0.0, -offset);\n" +
                    "    offsets[2] = vec2(offset, -offset);\n" +
                    "    offsets[3] = vec2(-offset, 0.0);\n" +
                    "    offsets[4] = vec2(0.0, 0.0);\n" +
                    "    offsets[5] = vec2(offset, 0.0);\n" +
                    "    offsets[6] = vec2(-offset, offset);\n" +
                    "    offsets[7] = vec2(0.0, offset);\n" +
                    "    offsets[8] = vec2(offset, offset);\n" +
                    "\n" +
                    "    float kernel[9];\n" +
                    "    kernel[0] = 0.0;\n" +
                    "    kernel[1] = -0.14375;\n" +
                    "    kernel[2] = 0.0;\n" +
                    "    kernel[3] = -0.14375;\n" +
                    "    kernel[4] = 1.275;\n" +
                    "    kernel[5] = -0.14375;\n" +
                    "    kernel[6] = 0.0;\n" +
                    "    kernel[7] = -0.14375;\n" +
                    "    kernel[8] = 0.0;\n" +
                    "\n" +
                    "    vec3 sampleColor[9];\n" +
                    "    for (int i = 0; i < 9; ++i) {\n" +
                    "        sampleColor[i] = texture2D(uTexture, vTexCoord + offsets[i]).rgb;\n" +
                    "    }\n" +
                    "\n" +
                    "    vec3 sharpenedColor = vec3(0.0);\n" +
                    "    for (int i = 0; i < 9; ++i) {\n" +
                    "        sharpenedColor += sampleColor[i] * kernel[i];\n" +
                    "    }\n" +
                    "\n" +
                    "    float brightnessFactor = 1.4;\n" +
                    "    vec3 brightenedColor = clamp(sharpenedColor * brightnessFactor, 0.0, 1.0);\n" +
                    "\n" +
                    "    gl_FragColor = vec4(brightenedColor, 1.0);\n" +
                    "    }\n" +
                    "}\n";




    /**
     * Adds intensity to red, green and blue and leaves alpha unchanged, so intensity 0.1 turns a
     * texel of (0.5, 0.5, 0.5, 1) into (0.6, 0.6, 0.6, 1); negative values darken, and the shader
     * itself does not clamp the sum.
     */
    static String brightShaderCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES uTexture;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform float intensity;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    if (intensity == 0.0) {\n" +
                    "        gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
                    "    } else {\n" +
                    "        vec4 texColor = texture2D(uTexture, vTexCoord);\n" +
                    "        vec4 brightnessAdjustment = vec4(0.0 + intensity, 0.0 + intensity, 0.0 + intensity, 0.0);\n" +
                    "        gl_FragColor = texColor + brightnessAdjustment;\n" +
                    "    }\n" +
                    "}";



    /**
     * Samples a 3×3 neighbourhood spaced 1/300 of the texture-coordinate range apart and divides
     * the nine-sample sum by 18, making blurColor half the local mean. The difference from the
     * original is scaled by intensity and added back, then multiplied by 0.1 + 0.1 × brightness
     * and clamped. For example, a flat area of 0.4 with intensity 1 and brightness 9 gives blur
     * 0.2, sharpened 0.4 + 0.2 = 0.6, factor 1.0 and output 0.6.
     */
    static String unSharpMaskingShaderCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES uTexture;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform float intensity;\n" +
                    "uniform float brightness;\n" +
                    "void main() {\n" +
                    "    if (intensity == 0.0) {\n" +
                    "         gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
                    "    } else {\n" +
                    "        float offset = 1.0 / 300.0;\n" +
                    "        vec3 blurColor = vec3(0.0);\n" +
                    "        for (int i = -1; i <= 1; i++) {\n" +
                    "            for (int j = -1; j <= 1; j++) {\n" +
                    "                vec2 shift = vec2(float(i) * offset, float(j) * offset);\n" +
                    "                blurColor += texture2D(uTexture, vTexCoord + shift).rgb;\n" +
                    "            }\n" +
                    "        }\n" +
                    "        blurColor /= 18.0;\n" +
                    "        vec3 originalColor = texture2D(uTexture, vTexCoord).rgb;\n" +
                    "        vec3 sharpenedColor = originalColor + intensity * (originalColor - blurColor);\n" +
                    "        float brightnessFactor = 0.1  + 0.1 * brightness;\n" +
                    "        vec3 brightenedColor = clamp(sharpenedColor * brightnessFactor, 0.0, 1.0);\n" +
                    "        gl_FragColor = vec4(brightenedColor, 1.0);\n" +
                    "    }\n" +
                    "}";

    /**
     * Cached locations, where -1 means not yet looked up; initializeBuffers resets them so the
     * next drawTexture queries them from the program it is given.
     */
    private static int posHandle = -1;
    private static int texHandle = -1;
    private static int texUniformHandle = -1;
    /**
     * Vertex buffer created by initializeBuffers; each createProgram that gets past linking
     * replaces it with a newly generated buffer, and drawTexture uses whichever id is current.
     */
    private static int vboId;


    /**
     * Returns 0 when glCreateProgram yields no program or linking fails; only a link failure skips
     * initializeBuffers, leaving the previous buffer and cached handles in place.
     */
    public static int createProgram(boolean isTablet) {

        AppLog.log("ContentValues", "isTablet : " + isTablet);

        if (isTablet) {
            precision = "highp";
        } else {
            precision = "mediump";
        }

        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode.replace("precision mediump float;", "precision " + precision + " float;"));

        int mProgram = GLES20.glCreateProgram();
        if (mProgram != 0) {
            GLES20.glAttachShader(mProgram, vertexShader);
            GLES20.glAttachShader(mProgram, fragmentShader);
            GLES20.glLinkProgram(mProgram);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // The program is deleted before returning 0 so no unlinked program object is left
            // behind.
            if (linkStatus[0] == 0) {
                GLES20.glDeleteProgram(mProgram);
                return 0;
            }
        }

        // Runs after linking so that drawTexture's cached locations are cleared and re-read for
        // this program.
        initializeBuffers();
        return mProgram;
    }


    /**
     * The locations are looked up only while they are still -1, so after one createProgram they
     * belong to the first program passed in here.
     */
    public static void drawTexture(int mProgram, int mRenderedTexture) {
        GLES20.glUseProgram(mProgram);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);

        if (posHandle == -1) {
            posHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        }
        if (texHandle == -1) {
            texHandle = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        }
        if (texUniformHandle == -1) {
            texUniformHandle = GLES20.glGetUniformLocation(mProgram, "uTexture");
        }

        // The buffer holds 5 floats per vertex, a 20-byte stride: x, y, z start at byte 0 and u, v
        // at byte 12, after 3 floats × 4 bytes.
        GLES20.glEnableVertexAttribArray(posHandle);
        GLES20.glVertexAttribPointer(posHandle, 3, GLES20.GL_FLOAT, false, 20, 0);
        GLES20.glEnableVertexAttribArray(texHandle);
        GLES20.glVertexAttribPointer(texHandle, 2, GLES20.GL_FLOAT, false, 20, 12);

        // The external texture is bound to unit 0 and the sampler uniform points at that same
        // unit; an external image must use the GL_TEXTURE_EXTERNAL_OES target, not GL_TEXTURE_2D.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mRenderedTexture);
        GLES20.glUniform1i(texUniformHandle, 0);

        // The four vertices in strip order, top-left, bottom-left, top-right and bottom-right,
        // form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Resets the attribute arrays, buffer and program bindings so later GL code on this
        // context starts without them.
        GLES20.glDisableVertexAttribArray(posHandle);
        GLES20.glDisableVertexAttribArray(texHandle);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUseProgram(0);
    }


    private static void initializeBuffers() {
        posHandle = -1;
        texHandle = -1;
        texUniformHandle = -1;

        // Each row is x, y, z, u, v; v is 1 at the top edge and 0 at the bottom, matching GL's
        // bottom-up texture origin.
        float vertices[] = {
                -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,   // 좌상
                -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,  // 좌하
                1.0f, 1.0f, 0.0f, 1.0f, 1.0f,    // 우상
                1.0f, -1.0f, 0.0f, 1.0f, 0.0f    // 우하
        };

        // GL reads vertex data through a direct buffer in native byte order; 20 floats × 4 bytes =
        // 80 bytes.
        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices);
        ((Buffer) vertexBuffer).position(0);

        int[] vboIds = new int[1];
        GLES20.glGenBuffers(1, vboIds, 0);
        vboId = vboIds[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        // GL_STATIC_DRAW fits because the quad never changes after upload; glBufferData copies the
        // data, so the Java buffer is not needed afterwards.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.length * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Returns the compiled shader id, or 0 after deleting the shader when compilation fails; no
     * info log is read, so the cause is not reported.
     */
    private static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }

        return shader;
    }

}
