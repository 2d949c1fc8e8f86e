// Plays the host's part: loads the mod on the client side through the stand-in's loader and
// prints what it registered.
package example;

import com.rentevel.redstonechatblocks.RedstoneChatBlocks;
import com.rentevel.redstonechatblocks.client.ClientRegistration;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Loader;

public final class RunMod {
    private RunMod() {
    }

    public static void main(String[] args) throws Exception {
        Loader loader = Loader.load(RedstoneChatBlocks.class, Dist.CLIENT, ClientRegistration.class);
        loader.registries.forEach((registry, entries) -> System.out.println(registry.location().getPath() + ": " + entries.keySet()));
        System.out.println("payloads: " + loader.payloads.keySet());
        System.out.println("screens: " + loader.screens.size());
    }
}
