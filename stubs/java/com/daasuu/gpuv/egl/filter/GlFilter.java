// Stand-in for GPUVideo's GlFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * A GLES 2 shader pass: setup() compiles the program, draw() renders the input texture over the
 * whole viewport, onDraw() lets a subclass set its uniforms. Shaders use aPosition, aTextureCoord
 * and the sampler sTexture.
 */
public class GlFilter {
    public static final String DEFAULT_VERTEX_SHADER = "attribute highp vec4 aPosition;\n"
            + "attribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\n"
            + "void main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n";
    public static final String DEFAULT_FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 vTextureCoord;\nuniform lowp sampler2D sTexture;\n"
            + "void main() {\ngl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    // x, y, u, v of a strip over the whole viewport
    private static final float[] QUAD = {-1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f, -1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f};

    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private final HashMap<String, Integer> handles = new HashMap<>();
    private int program;
    private int vertexShader;
    private int fragmentShader;
    protected int textureTarget = GLES20.GL_TEXTURE_2D;
    protected int frameWidth;
    protected int frameHeight;

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void setup() {
        release();
        vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
        }
        program = 0;
        handles.clear();
    }

    /** Draws texName into the framebuffer that is bound; fbo is the caller's target. */
    public void draw(int texName, Object fbo) {
        GLES20.glUseProgram(program);
        FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        int position = getHandle("aPosition");
        int coord = getHandle("aTextureCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(textureTarget, 0);
    }

    protected void onDraw() {
    }

    /** The location of an attribute or uniform of the program, looked up once. */
    protected final int getHandle(String name) {
        Integer handle = handles.get(name);
        if (handle == null) {
            int location = GLES20.glGetAttribLocation(program, name);
            // A name that is neither an attribute nor a uniform is cached and returned as -1,
            // which GL calls ignore; GPUVideo's getHandle throws an IllegalStateException instead.
            if (location == -1) {
                location = GLES20.glGetUniformLocation(program, name);
            }
            handle = location;
            handles.put(name, handle);
        }
        return handle;
    }

    /**
     * Compile and link status are never checked, so a bad shader only leaves GL errors, whereas
     * GPUVideo's setup throws a RuntimeException on either failure.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
