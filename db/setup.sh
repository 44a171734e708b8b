#!/usr/bin/env bash
# Sets up the program's databases on a running MariaDB (or MySQL) server and writes the
# connection files the program reads.
#
#   db/setup.sh [--reset] [--no-seed] [--app-dir DIR] [--no-server-config]
#
#   --reset             drop the program's databases first (all data is lost)
#   --no-seed           load the schema only
#   --app-dir DIR       the program's working directory (default: the repository root); the
#                       connection files go to DIR/root/, where the program reads them
#   --no-server-config  do not touch the server settings (see below)
#
# Connects as root through the server's socket (`mysql` with no password); set MYSQL to another
# client command line to change that, e.g. MYSQL="mysql -uroot -psecret -h127.0.0.1".
#
# What it does, each step safe to repeat:
#  1. Server settings. The code's SQL mixes upper- and lower-case table aliases (`C.nombre ...
#     c.num_doc`), which only works with lower_case_table_names=1 (the default on Windows), and
#     writes ' ' and '' into INT and DATETIME columns, which only works without strict mode
#     (sql_mode=NO_ENGINE_SUBSTITUTION, as on the MySQL servers it was written for). The first
#     can only be set at server start: when the server runs without either, this script writes
#     $MYSQL_CNF (default /etc/mysql/mariadb.conf.d/90-draroria.cnf) and restarts the server
#     with `service mariadb restart` (or `service mysql restart`).
#  2. The databases silverpos, silverpos_hist, ventasdiarias, fiscal_el_salvador and db_delivery
#     (CREATE ... IF NOT EXISTS, so existing tables and rows are kept) from
#     src/main/resources/db/schema_*.sql.
#  3. The user draroria (password CHANGE_ME_PASSWORD, the default the program writes into
#     root/conexion.conf) for 'localhost' and '127.0.0.1', with rights on those databases.
#  4. The seed rows (src/main/resources/db/seed.sql; INSERT IGNORE, so edited rows are kept).
#     Login: back office user "1", password "1234"; at the POS the password "1234".
#  5. The connection files: root/conexion.conf, root/conexion_h.conf, root/conexion_vd.conf and
#     root/delivery/conexion_delivery.conf under --app-dir, all pointing at 127.0.0.1:3306 as
#     draroria; and ~/root/Terminal.txt (terminal=1; ~ is Java's user.home, override with
#     TERMINAL_HOME), which the program reads on Linux, when it is missing.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
REPO="$(cd "$HERE/.." && pwd)"
SQLDIR="$REPO/src/main/resources/db"
APP_DIR="$REPO"
RESET=0
SEED=1
SERVER_CONFIG=1
MYSQL="${MYSQL:-mysql}"
MYSQL_CNF="${MYSQL_CNF:-/etc/mysql/mariadb.conf.d/90-draroria.cnf}"

DB_HOST=127.0.0.1
DB_PORT=3306
DB_USER=draroria
DB_PASS=CHANGE_ME_PASSWORD
DATABASES="silverpos silverpos_hist ventasdiarias fiscal_el_salvador db_delivery"

while [ $# -gt 0 ]; do
    case "$1" in
        --reset) RESET=1 ;;
        --no-seed) SEED=0 ;;
        --app-dir) APP_DIR="$2"; shift ;;
        --no-server-config) SERVER_CONFIG=0 ;;
        -h|--help) sed -n '2,35p' "$0"; exit 0 ;;
        *) echo "unknown option: $1" >&2; exit 2 ;;
    esac
    shift
done

sql() { $MYSQL --batch --skip-column-names "$@"; }

# 1. lower_case_table_names=1, sql_mode without strict mode
SQL_MODE=NO_ENGINE_SUBSTITUTION
ajustes() { sql -e 'select concat(@@lower_case_table_names, " ", @@global.sql_mode)'; }
lctn="$(ajustes)"
if [ "$lctn" != "1 $SQL_MODE" ]; then
    if [ "$SERVER_CONFIG" = "0" ]; then
        echo "The server runs with lower_case_table_names and sql_mode '$lctn'; the program needs '1 $SQL_MODE'." >&2
        echo "Add 'lower_case_table_names=1' and 'sql_mode=$SQL_MODE' under [mysqld] and restart the server." >&2
        exit 1
    fi
    echo "Setting lower_case_table_names=1 and sql_mode=$SQL_MODE in $MYSQL_CNF and restarting the server"
    mkdir -p "$(dirname "$MYSQL_CNF")"
    printf '[mysqld]\nlower_case_table_names=1\nsql_mode=%s\n' "$SQL_MODE" > "$MYSQL_CNF"
    service mariadb restart >/dev/null 2>&1 || service mysql restart >/dev/null 2>&1 || {
        echo "Could not restart the server: restart it by hand, then run this script again." >&2
        exit 1
    }
    for _ in $(seq 1 30); do sql -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
    lctn="$(ajustes)"
    [ "$lctn" = "1 $SQL_MODE" ] || { echo "lower_case_table_names and sql_mode are still '$lctn'" >&2; exit 1; }
fi

# 2. databases and tables
if [ "$RESET" = "1" ]; then
    for db in $DATABASES; do sql -e "DROP DATABASE IF EXISTS \`$db\`"; done
fi
for f in schema_silverpos.sql schema_silverpos_hist.sql schema_ventasdiarias.sql schema_other.sql; do
    sql < "$SQLDIR/$f"
done

# 3. the program's database user
{
    for h in localhost 127.0.0.1; do
        echo "CREATE USER IF NOT EXISTS '$DB_USER'@'$h' IDENTIFIED BY '$DB_PASS';"
        echo "ALTER USER '$DB_USER'@'$h' IDENTIFIED BY '$DB_PASS';"
        for db in $DATABASES; do echo "GRANT ALL PRIVILEGES ON \`$db\`.* TO '$DB_USER'@'$h';"; done
    done
    echo "FLUSH PRIVILEGES;"
} | sql

# 4. seed rows
if [ "$SEED" = "1" ]; then
    sql < "$SQLDIR/seed.sql"
fi

# 5. connection files (java.util.Properties, as SQL.parametros_conexion_* read them)
conf() {
    mkdir -p "$(dirname "$1")"
    cat > "$1" <<EOF
#Conexion
servidor=$DB_HOST
puerto=$DB_PORT
password=$DB_PASS
usuario=$DB_USER
base=$2
EOF
}
conf "$APP_DIR/root/conexion.conf" silverpos
conf "$APP_DIR/root/conexion_h.conf" silverpos_hist
conf "$APP_DIR/root/conexion_vd.conf" ventasdiarias
conf "$APP_DIR/root/delivery/conexion_delivery.conf" db_delivery
# Java's user.home (the account's home directory), where SQL.get_terminal looks on Linux
USER_HOME="${TERMINAL_HOME:-$(getent passwd "$(id -u)" | cut -d: -f6)}"
TERMINAL_TXT="${USER_HOME:-$HOME}/root/Terminal.txt"
if [ ! -f "$TERMINAL_TXT" ]; then
    mkdir -p "$(dirname "$TERMINAL_TXT")"
    echo "terminal=1" > "$TERMINAL_TXT"
fi
echo "Databases ready on $DB_HOST:$DB_PORT (user $DB_USER); connection files in $APP_DIR/root"
