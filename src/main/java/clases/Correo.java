package clases;

/**
 * Outgoing mail server settings (user, password, port and SMTP server) read from the
 * configuration and handed to the mail sender.
 */
public class Correo {
    /**
     * All four fields are null until set. The port is kept as text, not as a number.
     */
    private String mail_user;
    private String mail_pasw;
    private String mail_port;
    private String mail_server;

    public String getMail_user() { return mail_user; }
    public void setMail_user(String mail_user) { this.mail_user = mail_user; }
    public String getMail_pasw() { return mail_pasw; }
    public void setMail_pasw(String mail_pasw) { this.mail_pasw = mail_pasw; }
    public String getMail_port() { return mail_port; }
    public void setMail_port(String mail_port) { this.mail_port = mail_port; }
    public String getMail_server() { return mail_server; }
    public void setMail_server(String mail_server) { this.mail_server = mail_server; }
}
