// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // Accepts any characters; Minecraft throws on invalid ones.
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    @Override
    public String toString() {
        return this.getNamespace + ":" + this.getPath;
    }
}
