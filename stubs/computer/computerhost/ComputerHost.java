/*
 * Stand-in for the Windows computer program that the app talks to, which can't be had here.
 * It announces itself by UDP to the phone's discovery port, answers the TCP probe, and serves the
 * session commands on a real folder tree of this machine: drive C: is the root folder given at its
 * start, so C:\Docs is ROOT/Docs. Commands that would change the computer itself (lock, shut
 * down...) are only recorded. Run it with:
 *   java computerhost.ComputerHost ROOT [name] [bind address] [announce to host:port]
 */
package computerhost;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ComputerHost {
    public static final int CONTROL_PORT = 6161;
    static final String ACK = "Device received path";

    final File root;
    final String name;
    final String bindAddress;
    public String password = "";
    public String startPath = "C:";
    /** Every session command received, in order. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocket server;
    private volatile boolean running;

    public ComputerHost(File root, String name, String bindAddress) {
        this.root = root;
        this.name = name;
        this.bindAddress = bindAddress;
    }

    /** Listens on the control port; each connection is a probe or a session. */
    public ComputerHost start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(bindAddress, CONTROL_PORT));
        running = true;
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        final Socket s = server.accept();
                        Thread c = new Thread(new Runnable() {
                            public void run() {
                                serve(s);
                            }
                        });
                        c.setDaemon(true);
                        c.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        running = false;
        if (server != null) {
            server.close();
        }
    }

    /** Sends "pctobom:NAME" from the bind address to the phone, count times, every interval ms. */
    public Thread announce(final String phoneHost, final int phonePort, final int count, final long interval) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(bindAddress, 0))) {
                    byte[] data = ("pctobom:" + name).getBytes(StandardCharsets.UTF_8);
                    for (int i = 0; i < count && running; i++) {
                        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(phoneHost), phonePort));
                        Thread.sleep(interval);
                    }
                } catch (Exception e) {
                    // the announcements simply stop
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buffer = new byte[65536];
            int n = in.read(buffer);
            if (n > 1 && buffer[0] == '0' && buffer[1] == '|') {
                // the probe "0|isAvailable!@#", in ASCII: answer with the name and close
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.flush();
                return;
            }
            // a session: commands in UTF-16 big-endian, each answered with one framed reply
            while (n > 0) {
                String text = new String(buffer, 0, n - n % 2, StandardCharsets.UTF_16BE);
                while (text.startsWith(ACK)) {
                    text = text.substring(ACK.length());
                }
                if (text.length() > 0) {
                    commands.add(text);
                    String reply = handle(text, s);
                    if (reply != null) {
                        out.write(frame(reply));
                        out.flush();
                    }
                }
                n = in.read(buffer);
            }
        } catch (IOException e) {
            // the phone went away
        }
    }

    /**
     * A reply goes out as "N>" + text in UTF-16 little-endian, then one zero byte, where N counts
     * the UTF-16 units of "N>" + text; so the phone reads N*2+1 bytes in all.
     */
    public static byte[] frame(String text) {
        int units = text.length() + 2;
        while (String.valueOf(units).length() + 1 + text.length() != units) {
            units = String.valueOf(units).length() + 1 + text.length();
        }
        byte[] body = (units + ">" + text).getBytes(StandardCharsets.UTF_16LE);
        return Arrays.copyOf(body, body.length + 1);
    }

    /** Maps a Windows path under drive C: onto the root folder. */
    public File local(String windowsPath) {
        String p = windowsPath.replace('/', '\\');
        if (p.length() >= 2 && p.charAt(1) == ':') {
            p = p.substring(2);
        }
        File f = root;
        for (String part : p.split("\\\\")) {
            if (!part.isEmpty()) {
                f = new File(f, part);
            }
        }
        return f;
    }

    String handle(String command, Socket session) throws IOException {
        char op = command.charAt(0);
        String arg = command.substring(1);
        switch (op) {
            case '1':
                return listing(arg);
            case '2':
                return arg.equals(password) ? startPath : "nOtVaLiDpAsS@#$%<";
            case '4':
                return disks();
            case '5':
                return "C:\\Desktop";
            case '6':
                return "C:\\Documents";
            case '7':
                return "C:\\Pictures";
            case '8':
                return "C:\\Music";
            case 'h':
                return operation(arg);
            case '3':
            case '9':
            case 'k':
                return transfer(op, arg);
            case 's':
                return String.valueOf(local(arg).length());
            case 'a':
            case 'b':
            case 'c':
            case 'd':
            case 'e':
                // These replies come back with no effect on this machine: besides lock and shut
                // down, the wallpaper and execute commands do nothing here either.
                return "done";
            case 'j':
                return "Wallpaper set";
            case 'x':
                return "executed";
            case 'l':
                return "ok";
            case 'i':
                return create(arg.charAt(0) == '1', local(arg.substring(1)));
            default:
                return "0";
        }
    }

    /**
     * A folder's entries, each ending with '<': '0' and the name for a folder, '1' and the name for
     * a file, and for a symbolic link '1', '2', '0' (to a folder) or '1' (to a file), the name and
     * ".lnk". An opened shortcut (a path ending in .lnk) answers the target folder's path, '<' and
     * its listing, or "****" + '1' + the target file's path.
     */
    String listing(String path) throws IOException {
        File dir = local(path);
        if (path.toLowerCase().endsWith(".lnk")) {
            File link = new File(dir.getParentFile(), dir.getName().substring(0, dir.getName().length() - 4));
            File target = link.getCanonicalFile();
            String targetPath = windowsPath(target);
            if (target.isDirectory()) {
                return targetPath + "<" + entries(target);
            }
            return "****1" + targetPath;
        }
        if (!dir.isDirectory()) {
            return "0emptyDir!@#%^&#@!<";
        }
        String entries = entries(dir);
        return entries.isEmpty() ? "0emptyDir!@#%^&#@!<" : entries;
    }

    String entries(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return "";
        }
        Arrays.sort(files);
        StringBuilder sb = new StringBuilder();
        for (File f : files) {
            // A symbolic link plays the part of a Windows shortcut: ".lnk" is added to its name,
            // and opening it follows the link on this machine's file system rather than reading a
            // shortcut file.
            if (Files.isSymbolicLink(f.toPath())) {
                sb.append("12").append(f.isDirectory() ? '0' : '1').append(f.getName()).append(".lnk<");
            } else {
                sb.append(f.isDirectory() ? '0' : '1').append(f.getName()).append('<');
            }
        }
        return sb.toString();
    }

    String windowsPath(File f) throws IOException {
        String rel = root.getCanonicalFile().toPath().relativize(f.toPath()).toString();
        return rel.isEmpty() ? "C:" : "C:\\" + rel.replace('/', '\\');
    }

    /**
     * A file request "label<cacheSizeKB?path<phoneAddress>port": refused with "BEYOND_CASH<" past
     * the cache size, else answered "OK<" and sent over a second link to the phone's file server
     * as its size in decimal text, a newline and its bytes. Label '9' first makes the screenshot.
     */
    String transfer(char label, String arg) throws IOException {
        long cacheKb = Long.parseLong(arg.substring(1, arg.indexOf('?')));
        final File file = local(arg.substring(arg.indexOf('?') + 1, arg.lastIndexOf('<')));
        final String phone = arg.substring(arg.lastIndexOf('<') + 1, arg.lastIndexOf('>'));
        final int port = Integer.parseInt(arg.substring(arg.lastIndexOf('>') + 1));
        if (label == '9') {
            screenshot(file);
        }
        if (!file.isFile()) {
            return "NO_FILE<";
        }
        if (file.length() > cacheKb * 1024) {
            return "BEYOND_CASH<";
        }
        Thread sender = new Thread(new Runnable() {
            public void run() {
                for (int attempt = 0; attempt < 50; attempt++) {
                    try (Socket link = new Socket(phone, port)) {
                        OutputStream out = link.getOutputStream();
                        out.write((file.length() + "\n").getBytes(StandardCharsets.US_ASCII));
                        Files.copy(file.toPath(), out);
                        out.flush();
                        return;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException stop) {
                            return;
                        }
                    }
                }
            }
        });
        sender.setDaemon(true);
        sender.start();
        return "OK<";
    }

    /** The computer's screen as a JPEG: the real screen where a display exists, else a plain image. */
    public static void screenshot(File to) throws IOException {
        java.awt.image.BufferedImage image;
        try {
            java.awt.Rectangle screen = new java.awt.Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
            image = new java.awt.Robot().createScreenCapture(screen);
        } catch (Exception | Error headless) {
            // Without a display, or where capture fails, the picture is a plain 320 by 200 frame
            // with the time written on it, not the computer's screen.
            image = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new java.awt.Color(30, 90, 160));
            g.fillRect(0, 0, 320, 200);
            g.setColor(java.awt.Color.WHITE);
            g.drawString("Computer screen " + new java.util.Date(), 10, 100);
            g.dispose();
        }
        javax.imageio.ImageIO.write(image, "jpg", to);
    }

    /**
     * A file operation; the reply is its letter ('1' copy, '2' move, '3' delete, '4' rename,
     * '5' details) and '1' for success or '0' for failure; details follow as lines ended by '<'.
     * Copy, move, delete and details carry: letter, skip ('1') or overwrite ('2'), destination
     * folder, '<', then items ('1' file or '2' folder, path, '>'). Rename carries '4', the old
     * path, '>', the new path and '<'.
     */
    String operation(String arg) {
        char op = arg.charAt(0);
        try {
            if (op == '4') {
                File from = local(arg.substring(1, arg.indexOf('>')));
                File to = local(arg.substring(arg.indexOf('>') + 1, arg.lastIndexOf('<')));
                return "4" + (!to.exists() && from.renameTo(to) ? '1' : '0');
            }
            boolean skip = arg.charAt(1) == '1';
            File destination = local(arg.substring(2, arg.indexOf('<')));
            List<File> items = new ArrayList<File>();
            for (String item : arg.substring(arg.indexOf('<') + 1).split(">")) {
                if (item.length() > 1) {
                    items.add(local(item.substring(1)));
                }
            }
            if (op == '5') {
                long[] count = new long[3];
                for (File item : items) {
                    measure(item, count);
                }
                String details = "Size: " + count[0] + " bytes<Files: " + count[1] + "<Folders: " + count[2] + "<";
                if (items.size() == 1) {
                    details += "Modified: " + new java.util.Date(items.get(0).lastModified()) + "<";
                }
                return "51" + details;
            }
            boolean ok = true;
            for (File item : items) {
                File target = new File(destination, item.getName());
                if (op == '3') {
                    ok &= delete(item);
                } else if (target.exists() && skip) {
                    continue;
                } else if (op == '1') {
                    ok &= copy(item, target, skip);
                } else if (op == '2') {
                    if (target.exists()) {
                        delete(target);
                    }
                    ok &= item.renameTo(target);
                }
            }
            return op + (ok ? "1" : "0");
        } catch (Exception e) {
            return op + "0";
        }
    }

    static void measure(File f, long[] count) {
        if (f.isDirectory()) {
            count[2]++;
            File[] files = f.listFiles();
            for (File child : files == null ? new File[0] : files) {
                measure(child, count);
            }
        } else {
            count[0] += f.length();
            count[1]++;
        }
    }

    static boolean copy(File from, File to, boolean skip) throws IOException {
        if (from.getCanonicalFile().equals(to.getCanonicalFile())) {
            return false;
        }
        if (from.isDirectory()) {
            to.mkdirs();
            boolean ok = true;
            File[] files = from.listFiles();
            for (File child : files == null ? new File[0] : files) {
                File target = new File(to, child.getName());
                if (!(target.exists() && skip)) {
                    ok &= copy(child, target, skip);
                }
            }
            return ok;
        }
        Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return true;
    }

    static boolean delete(File f) {
        File[] files = Files.isSymbolicLink(f.toPath()) ? null : f.listFiles();
        for (File child : files == null ? new File[0] : files) {
            delete(child);
        }
        return f.delete();
    }

    /** A new folder or (file true) an empty file; the reply is the message the phone shows. */
    static String create(boolean file, File f) {
        try {
            boolean made = file ? f.createNewFile() : f.mkdir();
            return (made ? (file ? "File created: " : "Folder created: ") : "Could not create ") + f.getName();
        } catch (IOException e) {
            return "Could not create " + f.getName();
        }
    }

    /** The one disk, C:, as "C:label:type:total:free:used<" with type 3 (fixed). */
    String disks() {
        long total = root.getTotalSpace();
        long free = root.getUsableSpace();
        // Only one disk, C:, is ever reported, with a fixed label and sized from the file system
        // that holds the root folder, where a Windows computer would report each of its drives.
        return "C:Local Disk:3:" + total + ":" + free + ":" + (total - free) + "<";
    }

    public static void main(String[] args) throws Exception {
        File root = new File(args[0]);
        String name = args.length > 1 ? args[1] : "MY-PC";
        String bind = args.length > 2 ? args[2] : "127.0.0.1";
        ComputerHost host = new ComputerHost(root, name, bind).start();
        if (args.length > 3) {
            String[] to = args[3].split(":");
            host.announce(to[0], Integer.parseInt(to[1]), Integer.MAX_VALUE, 1000);
        }
        System.out.println("Computer stand-in " + name + " serves " + root + " on " + bind + ":" + CONTROL_PORT);
        Thread.currentThread().join();
    }
}
