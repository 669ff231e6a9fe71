// Stands for androidx.emoji2.text.EmojiCompat.MetadataRepoLoader as bundled (R8 names; c: load).
package androidx.emoji2.text;

public interface k_2 {
    void c(r6.x_2 loaderCallback);
}
