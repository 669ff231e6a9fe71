// Stands for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback as bundled (R8 name); only its type is used.
package r6;

public abstract class x_2 {}
