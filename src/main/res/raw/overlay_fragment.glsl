#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform sampler2D uSampler;
uniform samplerExternalOES uSamplerView;
varying vec2 vTextureCoord;

void main() {
    vec4 preview = texture2D(uSampler, vTextureCoord);
    vec4 view = texture2D(uSamplerView, vTextureCoord);
    gl_FragColor = mix(preview, view, view.a);
}
