// Stand-in for Glide's CenterCrop transformation under its obfuscated name.
package t5;

public class i_2 {
}
