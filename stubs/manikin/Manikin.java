/*
 * Stand-in for the manikin device (the CPR training manikin the app drives over Wi-Fi), for runs and tests on this
 * machine only: it never contacts a non-loopback address. Plain Java 17, no Android classes.
 *
 * Each manikin listens on its own loopback address, TCP port 8899, sends its discovery reply "ip,mac,name" to the
 * app's UDP port 48899 on 127.0.0.1 once a second (the app holds that port, so the stand-in cannot listen there),
 * prints each command the app sends, decoded, and sends one frame "FF <header> <data> FC" per script line:
 *
 *   press <mm> [centre|top|bottom|left|right|wrong] [incomplete]   22 (2A when incomplete): one compression
 *   live <mm>            21 live depth          live inflate <ml>   41 live volume
 *   inflate <ml> [stomach] | inflate stomach    42 one inflation (stomach alone = 700 ml into the stomach)
 *   event headtilt|flatlay|pulse-on|pulse-off|conscious|call120|breath|remove      04
 *   aed start|ready|defib|complete              08
 *   rate <per min>       9B        inflate-rate <ff> <tt>   4B        phase press|inflate start|end   91
 *   battery 1|2|4|5      05        init   00 (3 bytes)      ready   03 11      success   30 30      failure   40 40
 *   raw <hex bytes>      header and data as given
 *   wait <ms> | wait connected | wait <text>   (text: the next app command whose decoded line contains it; 60 s)
 *   to <name>            (scripts only) the following lines go to that manikin
 * Depth mm goes out as the app reads it (0..5 as is, 16..73 as mm - 10); volume ml as the nearest raw value.
 *
 * Command line: java manikin.Manikin [A00001@127.0.0.1 A00002@127.0.0.2 ...] [--script file]  (else stdin).
 * In-process: Manikin m = Manikin.start("127.0.0.1", "A00001"); m.awaitConnected(ms); m.send("press 55 centre");
 * m.received(); m.awaitReceived("initCPR", ms); m.close().
 */
package manikin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Manikin implements Closeable {
    public static final int PORT = 8899;
    public static final int DISCOVERY_PORT = 48899;
    /** StateSender's codes under header A2 (data 00..04): the project's fixed choice. */
    static final String[] STATES = {"init", "initCPR", "reset", "CPRComplete", "CPRFailed"};
    static final String[] BEATS = {"off", "100", "110", "120"};
    static final Map<String, Integer> POSITIONS =
            Map.of("centre", 0x00, "top", 0x10, "bottom", 0x20, "left", 0x40, "right", 0x80);
    static final Map<String, Integer> EVENTS = Map.of("flatlay", 0x10, "headtilt", 0x11, "pulse-off", 0x20,
            "pulse-on", 0x21, "conscious", 0x31, "call120", 0x41, "breath", 0x51, "remove", 0x61);
    static final Map<String, Integer> AED = Map.of("complete", 0x80, "start", 0x81, "defib", 0x71, "ready", 0xC1);
    static final Map<Integer, String> AED_SENT = Map.of(0x21, "Ventricular", 0x40, "Heartbeat_stop", 0x00, "Sinus",
            0x60, "Death");
    static final int[] BATTERY = {-1, 0x73, 0x72, -1, 0x71, 0x70};
    static final long WAIT_MS = 60_000;

    public final String ip;
    public final String name;
    private final ServerSocket server;
    private final DatagramSocket udp;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = new ArrayList<>();
    private int matched; // received entries up to here were taken by awaitReceived
    private volatile boolean closed;

    private Manikin(String ip, String name) throws IOException {
        this.ip = ip;
        this.name = name;
        InetAddress addr = InetAddress.getByName(ip);
        if (!addr.isLoopbackAddress()) throw new IllegalArgumentException(ip + " is not a loopback address");
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(addr, PORT));
        udp = new DatagramSocket(new InetSocketAddress(addr, 0));
    }

    /** Starts a manikin serving ip:8899 and sending its discovery reply once a second. */
    public static Manikin start(String ip, String name) throws IOException {
        Manikin m = new Manikin(ip, name);
        daemon(m::acceptLoop, "manikin-" + name);
        daemon(m::discoveryLoop, "manikin-" + name + "-udp");
        return m;
    }

    private static void daemon(Runnable r, String threadName) {
        Thread t = new Thread(r, threadName);
        t.setDaemon(true);
        t.start();
    }

    private void log(String s) {
        System.out.println(name + " " + s);
    }

    private void discoveryLoop() {
        byte[] a = server.getInetAddress().getAddress();
        String mac = String.format("ACCF23%02X%02X%02X", a[1], a[2], a[3]);
        byte[] reply = (ip + "," + mac + "," + name).getBytes(StandardCharsets.US_ASCII);
        log("serving " + ip + ":" + PORT + ", discovery reply " + new String(reply, StandardCharsets.US_ASCII));
        while (!closed) {
            try {
                udp.send(new DatagramPacket(reply, reply.length, InetAddress.getByName("127.0.0.1"), DISCOVERY_PORT));
                Thread.sleep(1000);
            } catch (IOException | InterruptedException e) {
                if (!closed) log("discovery: " + e);
                return;
            }
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = server.accept();
                clients.add(s);
                log("app connected from " + s.getRemoteSocketAddress());
                synchronized (this) { notifyAll(); }
                daemon(() -> readLoop(s), "manikin-" + name + "-read");
            } catch (IOException e) {
                if (!closed) log("accept: " + e);
            }
        }
    }

    private static int next(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    /** Reads the app's frames FF header data FC; data length by header (FC may be a data byte of A1). */
    private void readLoop(Socket s) {
        try (InputStream in = new BufferedInputStream(s.getInputStream())) {
            while (true) {
                int b = next(in);
                if (b != 0xFF) { log("<- stray byte " + hex(b)); continue; }
                int h = next(in);
                int n = switch (h) { case 0xA1 -> 2; case 0xB1, 0x71, 0xA3, 0xA2, 0x00 -> 1; default -> -1; };
                List<Integer> data = new ArrayList<>();
                int e;
                if (n >= 0) {
                    for (int i = 0; i < n; i++) data.add(next(in));
                    e = next(in);
                } else {
                    while ((e = next(in)) != 0xFC) data.add(e);
                }
                int[] d = data.stream().mapToInt(Integer::intValue).toArray();
                String line = decode(h, d) + (e == 0xFC ? "" : " (no FC end, got " + hex(e) + ")");
                log("<- " + line + "  [FF " + hex(h) + (d.length > 0 ? " " + hex(d) : "") + " " + hex(e) + "]");
                synchronized (this) { received.add(line); notifyAll(); }
            }
        } catch (IOException e) {
            // EOF or closed
        } finally {
            clients.remove(s);
            if (!closed) log("app disconnected");
        }
    }

    static String decode(int h, int[] d) {
        String x = hex(d);
        if (d.length != (h == 0xA1 ? 2 : 1)) return "unknown " + hex(h) + " " + x;
        return switch (h) {
            case 0xA1 -> (d[0] & 0x0F) == 2 && d[0] >> 4 < 4
                    ? "mode beat=" + BEATS[d[0] >> 4] + " time=" + d[1] : "mode " + x;
            case 0xB1 -> "volume " + d[0];
            case 0x71 -> "aed " + AED_SENT.getOrDefault(d[0], x);
            case 0xA3 -> "error " + x.toLowerCase(Locale.ROOT);
            case 0xA2 -> d[0] < STATES.length ? "state " + STATES[d[0]] : "state " + x;
            case 0x00 -> d[0] == 0xA0 ? "connect" : "unknown 00 " + x;
            default -> "unknown " + hex(h) + " " + x;
        };
    }

    static String hex(int... bytes) {
        StringJoiner j = new StringJoiner(" ");
        for (int b : bytes) j.add(String.format("%02X", b));
        return j.toString();
    }

    /** The decoded commands received from the app so far (a copy). */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** True once the app is connected (waits up to timeoutMs). */
    public boolean awaitConnected(long timeoutMs) {
        return await(() -> !clients.isEmpty(), timeoutMs);
    }

    /** Waits for the next command (after the one the previous call matched) whose decoded line contains text. */
    public boolean awaitReceived(String text, long timeoutMs) {
        return await(() -> {
            for (; matched < received.size(); matched++) {
                if (received.get(matched).contains(text)) { matched++; return true; }
            }
            return false;
        }, timeoutMs);
    }

    private synchronized boolean await(java.util.function.BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (!done.getAsBoolean()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0 || closed) return false;
                wait(left);
            }
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Runs one script line: sends its frame to the connected app, or waits. Returns the frame sent as hex ("" for a
     * wait). Throws IllegalArgumentException for a bad line, IllegalStateException when no app is connected or a
     * wait runs out.
     */
    public String send(String line) {
        line = line.trim();
        String[] w = line.toLowerCase(Locale.ROOT).split("\\s+");
        if (w[0].equals("wait")) {
            String what = line.substring(4).trim();
            if (what.isEmpty()) throw new IllegalArgumentException("wait <ms> | wait connected | wait <text>");
            if (what.matches("\\d+")) {
                try { Thread.sleep(Long.parseLong(what)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            } else if (!(what.equals("connected") ? awaitConnected(WAIT_MS) : awaitReceived(what, WAIT_MS))) {
                throw new IllegalStateException(name + ": gave up on: " + line);
            }
            return "";
        }
        int[] f = frame(w);
        byte[] bytes = new byte[f.length + 2];
        bytes[0] = (byte) 0xFF;
        bytes[f.length + 1] = (byte) 0xFC;
        for (int i = 0; i < f.length; i++) {
            if (f[i] < 0 || f[i] >= 0xFC) throw new IllegalArgumentException(hex(f[i] & 0xFF) + " cannot be sent: " + line);
            bytes[i + 1] = (byte) f[i];
        }
        if (clients.isEmpty()) throw new IllegalStateException(name + ": the app is not connected, not sent: " + line);
        synchronized (clients) {
            for (Socket s : clients) {
                try { s.getOutputStream().write(bytes); } catch (IOException e) { clients.remove(s); }
            }
        }
        String frameHex = "FF " + hex(f) + " FC";
        log("-> " + line + "  [" + frameHex + "]");
        return frameHex;
    }

    private static String arg(String[] w, int i) {
        if (w.length <= i) throw new IllegalArgumentException("missing argument: " + String.join(" ", w));
        return w[i];
    }

    private static int num(String[] w, int i, int min, int max) {
        String s = arg(w, i);
        int v;
        try { v = Integer.parseInt(s); } catch (NumberFormatException e) { throw new IllegalArgumentException("not a number: " + s); }
        if (v < min || v > max) throw new IllegalArgumentException(s + " is outside " + min + ".." + max);
        return v;
    }

    private static int pick(Map<String, Integer> m, String[] w, int i) {
        Integer v = m.get(arg(w, i));
        if (v == null) throw new IllegalArgumentException(w[i] + " is not one of " + new TreeSet<>(m.keySet()));
        return v;
    }

    /** mm → raw depth byte as the app reads it: raw r → r if r <= 5 else r + 10. */
    static int depth(String[] w, int i) {
        int mm = num(w, i, 0, 73);
        if (mm > 5 && mm < 16) throw new IllegalArgumentException("depth " + mm + " mm cannot be sent (0..5 or 16..73)");
        return mm <= 5 ? mm : mm - 10;
    }

    /** ml → the raw volume (0..63) whose reading in the app (CPRCmdDataHelper) is nearest. */
    static int volume(String[] w, int i) {
        int ml = num(w, i, 0, 1866), best = 0;
        for (int r = 1; r < 64; r++) if (Math.abs(ml(r) - ml) < Math.abs(ml(best) - ml)) best = r;
        return best;
    }

    static int ml(int r) {
        if (r == 0x1A) return 1200;
        if (r < 0x09) return (int) (r * 500f / 9);
        if (r <= 0x18) return (int) ((r - 0x09) * 500f / 15 + 500);
        return (int) ((r - 0x18) * 200f / 9 + 1000);
    }

    /** Two decimal digits as one byte read back as decimal (110 → 01 10). */
    static int bcd(int v) {
        return (v / 10) * 16 + v % 10;
    }

    static int[] frame(String[] w) {
        switch (w[0]) {
            case "press": {
                int d = depth(w, 1), pos = 0, h = 0x22;
                for (int i = 2; i < w.length; i++) {
                    if (w[i].equals("incomplete")) h = 0x2A;
                    else if (w[i].equals("wrong")) d |= 0x80;
                    else pos = pick(POSITIONS, w, i);
                }
                return new int[]{h, d, pos};
            }
            case "live":
                return "inflate".equals(arg(w, 1)) ? new int[]{0x41, volume(w, 2)} : new int[]{0x21, depth(w, 1)};
            case "inflate":
                if (arg(w, 1).equals("stomach")) return new int[]{0x42, 0x80 | volume(new String[]{"", "700"}, 1)};
                if (w.length > 2 && !w[2].equals("stomach")) throw new IllegalArgumentException("inflate <ml> [stomach]");
                return new int[]{0x42, (w.length > 2 ? 0x80 : 0) | volume(w, 1)};
            case "event": return new int[]{0x04, pick(EVENTS, w, 1)};
            case "aed": return new int[]{0x08, pick(AED, w, 1)};
            case "rate": { int r = num(w, 1, 0, 9999); return new int[]{0x9B, bcd(r / 100), bcd(r % 100)}; }
            case "inflate-rate": return new int[]{0x4B, bcd(num(w, 1, 0, 99)), bcd(num(w, 2, 0, 99))};
            case "phase": {
                int which = arg(w, 1).equals("press") ? 0x1A : w[1].equals("inflate") ? 0x1B : -1;
                int on = arg(w, 2).equals("start") ? 0x01 : w[2].equals("end") ? 0x00 : -1;
                if (which < 0 || on < 0) throw new IllegalArgumentException("phase press|inflate start|end");
                return new int[]{0x91, which, on};
            }
            case "battery": {
                int code = BATTERY[num(w, 1, 1, 5)];
                if (code < 0) throw new IllegalArgumentException("the app has no battery code for level 3");
                return new int[]{0x05, code};
            }
            case "init": return new int[]{0x00, 0x00, 0x00, 0x00};
            case "ready": return new int[]{0x03, 0x11};
            case "success": return new int[]{0x30, 0x30};
            case "failure": return new int[]{0x40, 0x40};
            case "raw": {
                arg(w, 1);
                int[] f = new int[w.length - 1];
                try {
                    for (int i = 1; i < w.length; i++) f[i - 1] = Integer.parseInt(w[i], 16);
                } catch (NumberFormatException e) { throw new IllegalArgumentException("raw takes hex bytes"); }
                return f;
            }
            default: throw new IllegalArgumentException("unknown line: " + String.join(" ", w));
        }
    }

    @Override
    public void close() {
        closed = true;
        try { server.close(); } catch (IOException ignored) { }
        udp.close();
        for (Socket s : clients) {
            // a reset, so the app drops its socket and can dial again
            try { s.setSoLinger(true, 0); s.close(); } catch (IOException ignored) { }
        }
        clients.clear();
        synchronized (this) { notifyAll(); }
        log("closed");
    }

    /** Runs script lines against the manikins ("to <name>" switches; '#' starts a comment); errors are printed. */
    public static void run(List<Manikin> manikins, Reader script) throws IOException {
        Manikin cur = manikins.get(0);
        BufferedReader in = new BufferedReader(script);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.replaceFirst("#.*", "").trim();
            try {
                if (line.startsWith("to ")) {
                    String n = line.substring(3).trim();
                    cur = manikins.stream().filter(x -> x.name.equals(n)).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("no manikin named " + n));
                } else if (!line.isEmpty()) {
                    cur.send(line);
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                System.out.println(cur.name + " ! " + e.getMessage());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        List<Manikin> manikins = new ArrayList<>();
        String script = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--script") && i + 1 < args.length) {
                script = args[++i];
            } else if (args[i].matches("\\w+(@[0-9.]+)?")) {
                String[] p = args[i].split("@");
                manikins.add(start(p.length > 1 ? p[1] : "127.0.0." + (manikins.size() + 1), p[0]));
            } else {
                System.err.println("usage: java manikin.Manikin [NAME[@127.0.0.x] ...] [--script file]");
                System.exit(2);
            }
        }
        if (manikins.isEmpty()) manikins.add(start("127.0.0.1", "A00001"));
        try (Reader r = script == null ? new InputStreamReader(System.in) : new FileReader(script)) {
            run(manikins, r);
        }
        System.out.println("script done; still serving (Ctrl-C stops)");
        Thread.currentThread().join();
    }
}
