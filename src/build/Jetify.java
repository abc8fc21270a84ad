import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Build step (pom.xml runs it with `java Jetify.java DIR`): points the compiled classes in DIR from
 * the old support library classes they name to their AndroidX successors, as the Android build's
 * Jetifier does for a pre-AndroidX library. The served ratingdialog needs it: its dialog built on
 * the support AppCompatDialog can't lay itself out with AndroidX's appcompat resources.
 */
public class Jetify {

    /** Support class -> AndroidX class, in the class file's internal form. */
    private static final String[][] CLASSES = {
            {"android/support/v7/app/AppCompatDialog", "androidx/appcompat/app/AppCompatDialog"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"},
    };

    public static void main(String[] args) throws IOException {
        File[] files = new File(args[0]).listFiles((dir, name) -> name.endsWith(".class"));
        for (File file : files) {
            Files.write(file.toPath(), rewrite(Files.readAllBytes(file.toPath())));
        }
    }

    /** Copies the class file, renaming the classes in its constant pool's texts. */
    private static byte[] rewrite(byte[] classFile) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(classFile));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());     // magic
        out.writeInt(in.readInt());     // minor and major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:                 // Utf8: class names and descriptors
                    String text = in.readUTF();
                    for (String[] name : CLASSES) {
                        text = text.replace(name[0], name[1]);
                    }
                    out.writeUTF(text);
                    break;
                case 5:                 // Long and Double take two entries
                case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 3:
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 17:
                case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:                // 7, 8, 16, 19, 20: one index
                    out.writeShort(in.readUnsignedShort());
                    break;
            }
        }
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }
}
